/*
 * With probability interceptProbability a message goes to the blackhole behaviour, and otherwise
 * it is routed by random walk. Policies are tried left to right.
 */
package projects.RW.nodes.nodeImplementations;

import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.behaviours.RWRouter;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.ProbabilitySelector;
import projects.defaultProject.nodes.nodeImplementations.BlackholeNode;

/*
 * Swallows messages with probability interceptProbability, otherwise routes them by random walk.
 */
public class SFThenRWNode extends BlackholeNode {
    /**
     * Static, so every instance shares one value, and it must be set before init runs.
     */
    public static double interceptProbability;

    @Override
    public void init() {
        // The parent init runs first, so the routing behaviour assigned below replaces any that it
        // set.
        super.init();
        assert (interceptProbability >= 0 && interceptProbability <= 1) : "Interception probability for SFNode is not in [0,1]";

        rb = new RoutingBehaviour(this).add(new ProbabilitySelector(interceptProbability), new BlackholeBehaviour())
                .add(new AlwaysSelector(), new RWRouter());
    }




}
