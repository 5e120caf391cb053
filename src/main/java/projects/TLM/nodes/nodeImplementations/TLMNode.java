/*
 * Node type whose routing sends every message through a single selector and TLM router pair;
 * unless the node is the sink, it also starts a timer that sends messages.
 */
package projects.TLM.nodes.nodeImplementations;

import projects.TLM.behaviour.TLMRouter;
import projects.TLM.timers.TLMSenderTimer;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.nodes.BasicTabuNode;
import projects.common.selector.AlwaysSelector;

public class TLMNode extends BasicTabuNode {

    @Override
    public void init() {
        rb = new RoutingBehaviour(this).add(new AlwaysSelector(), new TLMRouter());
        super.init();
    }

    @Override
    protected void startTimers() {
        if (!isSink()){
            // Only non-sink nodes send, starting one time unit after the timers begin.
            new TLMSenderTimer(this).startRelative(1, this);
        }
    }
}
