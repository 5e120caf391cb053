package projects.GBR.behaviour;

import java.util.Map;
import java.util.Vector;

import projects.GBR.messages.GBRMessage;
import projects.GBR.nodes.nodeImplementations.GBRDupNode;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.runtime.Global;
import sinalgo.tools.statistics.UniformDistribution;

/**
 * This routing behaviour will simply redirect to nodes that are
 * min_distance or (min_distance + 1) away from the sink according to
 * a probability distribution p and 1-p. It will redirect the message twice.
 */
public class GBRTwoLevelProbaDupRouter implements Behaviour{


    GBRDupNode puppet;
    Integer min_distance;
    Double p_SameLevel = 0.4;
    Map<BasicNode,Integer> map;


    @Override
    public void init(BasicNode puppet){
        assert puppet instanceof GBRDupNode : "Puppet needs to be a GBRDupNode";
        this.puppet = (GBRDupNode)puppet;
    }

    public GBRTwoLevelProbaDupRouter(Map<BasicNode,Integer> distances,Integer min_distance, Double pSameLevel) {
        this.map = distances;
        this.min_distance = min_distance;
        this.p_SameLevel = pSameLevel;
    }

    @Override
    public void act(BasicMessage m){
        Vector<BasicNode> vn = new Vector<>();
        assert !(m instanceof GBRMessage);
        // The message is cloned before the first hopto, so the second copy keeps the state the
        // message arrived with.
        BasicMessage m2 = (BasicMessage)m.clone();
        // The closest sink distance among neighbours is computed on the first message and then
        // cached. An empty map leaves it at Integer.MAX_VALUE.
        if(min_distance == Integer.MAX_VALUE) {
            for (BasicNode n : map.keySet()) {
                min_distance = Math.min(map.get(n), min_distance);
            }
            assert min_distance != Integer.MAX_VALUE : "GBR routes aren't initialized in node " + puppet.ID + " at time " + Global.currentTime;
        }

        // sreceived and count are static, so every GBRDupNode shares them, keyed by message id.
        if(GBRDupNode.sreceived.contains(m.idMessage)){
            //The message is already at a more advanced node
            puppet.eatMessage(m,BasicMessage.Status.DONOTLOG);
            return;
        }else if(puppet.received.contains(m.idMessage)) {
            //the node has a pending message, i.e. 1 or 2 duplicates is out there
            int c = GBRDupNode.count.get(m.idMessage);
            // A count of 1 means this copy is the last one still outstanding for this id.
            if(c==1){
                //the duplicate just reached the node: mark the message as intercepted.
                GBRDupNode.count.put(m.idMessage,0);
                GBRDupNode.sreceived.add(m.idMessage);
                puppet.eatMessage(m,BasicMessage.Status.INTERCEPTED);
            }else if(c<1){
                throw new RuntimeException("Message wasn't in counter : the count is off");
            }else{
                //Simply decrease the count
                GBRDupNode.count.put(m.idMessage,c-1);
                puppet.eatMessage(m,BasicMessage.Status.DONOTLOG);
            }
            return;
        }else{
            puppet.received.add(m.idMessage);
            // Only the first node to see an id creates its count; later nodes keep the running
            // value.
            if(!GBRDupNode.count.containsKey(m.idMessage)){
                GBRDupNode.count.put(m.idMessage,1);
            }
        }
        // If we end up here, we redirect the message and a copy of it.

        if(UniformDistribution.nextUniform(0.,1.)<p_SameLevel) {
            for (BasicNode n : map.keySet()) {
                if (map.get(n) == min_distance + 1) vn.add(n);
            }
        }

        // This falls back to the min_distance level when the draw did not pick the upper level or
        // no neighbour sits there.
        if (vn.isEmpty()) {
            for (BasicNode n : map.keySet()) {
                if (map.get(n) == min_distance.intValue()) {
                    vn.add(n);
                }
            }
        }
        assert !vn.contains(puppet);
        assert !vn.isEmpty();
        // Truncation gives an index from 0 to size-1; for example, size 3 and a draw of 2.7 give
        // index 2.
        int r = (int) UniformDistribution.nextUniform(0, vn.size());
        m.hopto(puppet, vn.get(r));
        puppet.send(m, vn.get(r));
        GBRDupNode.count.put(m.idMessage,GBRDupNode.count.get(m.idMessage)+1);
        vn.clear();
        //The second sender
        if(UniformDistribution.nextUniform(0.,1.)<p_SameLevel) {
            for (BasicNode n : map.keySet()) {
                if (map.get(n) == min_distance + 1) vn.add(n);
            }
        }

        if (vn.isEmpty()) {
            for (BasicNode n : map.keySet()) {
                if (map.get(n) == min_distance.intValue()) {
                    vn.add(n);
                }
            }
        }
        // This choice is independent of the first one, so both copies may go to the same
        // neighbour.
        r = (int) UniformDistribution.nextUniform(0, vn.size());
        m2.hopto(puppet, vn.get(r));
        puppet.send(m2, vn.get(r));
    }

}
