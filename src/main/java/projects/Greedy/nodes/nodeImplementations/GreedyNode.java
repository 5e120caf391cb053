package projects.Greedy.nodes.nodeImplementations;

import projects.Greedy.behaviour.GreedyRouter;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.nodes.BasicNode;
import projects.common.selector.AlwaysSelector;

import sinalgo.nodes.messages.Message;

public class GreedyNode extends BasicNode {

    @Override
    public void init() {
        /*
         These policies are evaluated in the order passed as argument (left to right)
       */
        rb = new RoutingBehaviour(this).add(new AlwaysSelector(), new GreedyRouter());

        super.init();

    }

    @Override
    protected void action(Message msg_receive) {
        super.action(msg_receive);
    }
}
