package projects.RW.nodes.nodeImplementations;

import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.RWRouter;
import projects.common.nodes.BasicNode;
import projects.common.selector.AlwaysSelector;

public class RWNode extends BasicNode {


    @Override
    public void init() {
        /*
           These policies are evaluated in the order passed as argument (left to right)
         */
        rb = new RoutingBehaviour(this).add(new AlwaysSelector(), new RWRouter());
        super.init();

    }


}
