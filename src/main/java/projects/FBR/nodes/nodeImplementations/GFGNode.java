package projects.FBR.nodes.nodeImplementations;

import projects.FBR.behaviour.FBRRouter;
import projects.FBR.behaviour.GFGSelector;
import projects.Greedy.behaviour.GreedyRouter;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.selector.AlwaysSelector;

/**
 * FBR Node that utilizes a GFG selector to chose between a GFG and a
 * Line Planarization mode.
 */
public class GFGNode extends FBRNode {

    /**
     * This field hides FBRNode.planarized; FBRNode.action reads and sets its own field, never this
     * one.
     */
    public static boolean planarized = false;

    /**
     * Inits the GFGNode, adds a GFG selector that directs the packet to GreedyRouter and another Line planarization
     * mode (FBRRouter).
     */
    @Override
    public void init() {
        super.init();
        // Overwrites the FBR-only behaviour that super.init() set up, after super.init() has
        // already run with it.
        rb= new RoutingBehaviour(this)
                .add(new GFGSelector(this), new GreedyRouter())
                .add(new AlwaysSelector(), new FBRRouter());
    }

}
