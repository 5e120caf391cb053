/*
 * Sends every message through TLCNRouter.
 */
package projects.TLCN.nodes.nodeImplementations;

import projects.TLCN.behaviour.TLCNRouter;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.nodes.BasicTabuNode;
import projects.common.selector.AlwaysSelector;

public class TLCNNode extends BasicTabuNode {
    @Override
    public void init() {

        // Here rb is set before super.init() rather than after it, so the parent's setup runs with
        // this routing behaviour already in place.
        rb = new RoutingBehaviour(this).add(new AlwaysSelector(), new TLCNRouter());
        super.init();
    }
}
