/*
 * Forwards a TLM message one hop as a random walk that prefers neighbours not yet in the message's
 * tabu list and falls back to any neighbour when all are listed. It records the current node in
 * that list before sending.
 */
package projects.TLM.behaviour;

import java.util.Vector;

import projects.TLM.messages.TLMMessage;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.nodes.BasicTabuNode;
import projects.common.utils.TabuList;

import sinalgo.nodes.edges.Edge;
import sinalgo.tools.statistics.UniformDistribution;

public class TLMRouter implements Behaviour {
    BasicNode puppet;
    TabuList tl;
    @Override
    public void init(BasicNode n) {
        tl=TabuList.build();
        // Only a BasicTabuNode is accepted; any other node makes init throw.
        if(n instanceof BasicTabuNode) {
            puppet=(BasicTabuNode)n;
        }else{
            throw new RuntimeException("TLMRouter needs a BasicTabuNode");
        }
    }

    @Override
    public void act(BasicMessage m) {
        // With assertions disabled, a non-TLM message fails at the cast below with a
        // ClassCastException instead.
        assert(m instanceof TLMMessage);
        TLMMessage tlm=(TLMMessage)m;
        // neighbours not yet in the message's tabu list
        Vector<Edge> p=new Vector<>();
        for(Edge e:puppet.getConnections()){
            if(tlm.tl.count(e.endNode)==0){
                p.add(e);
            }
        }
        Edge dest;
        if(p.isEmpty()){
            dest=puppet.chooseRandomFromCollection(puppet.getConnections());
        }else{
            // The uniform value is truncated to an index, e.g. with three candidates it gives 0, 1
            // or 2.
            dest=p.get((int)(UniformDistribution.nextUniform(0,p.size())));
        }
        tlm.tl.add(puppet);
        m.hopto(dest);
        puppet.send(m,dest.endNode);
    }
}
