package projects.GBR.behaviour;

import java.util.Map;
import java.util.Vector;

import projects.GBR.messages.GBRMessage;
import projects.GBR.nodes.nodeImplementations.GBRNode;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.runtime.Global;
import sinalgo.tools.statistics.UniformDistribution;

/**
 * This routing behaviour will simply redirect to nodes that are
 * min_distance or (min_distance + 1) away from the sink according to
 * a probability distribution p and 1-p.
 */
public class GBRTwoLevelProbaRouter implements Behaviour{


    GBRNode puppet;
    Double p_upperlevel = 0.5;
    Map<BasicNode,Integer> map;

    @Override
    public void init(BasicNode puppet){
        assert puppet instanceof GBRNode;
        this.puppet = (GBRNode)puppet;
    }

    public GBRTwoLevelProbaRouter(Map<BasicNode,Integer> distances,Double pUpper) {
        this.map = distances;
        this.p_upperlevel = pUpper;
    }

    @Override
    public void act(BasicMessage m){
        Vector<BasicNode> vn = new Vector<>();
        assert !(m instanceof GBRMessage);
        // The minimum is stored on the node, so it is only recomputed while it is still
        // Integer.MAX_VALUE.
        if(puppet.getMinDist() == Integer.MAX_VALUE) {
            for (BasicNode n : map.keySet()) {
                puppet.setMinDist(Math.min(map.get(n), puppet.getMinDist()));
            }
            assert puppet.getMinDist() != Integer.MAX_VALUE : "GBR routes aren't initialized in node " + puppet.ID + " at time " + Global.currentTime;
        }

        // Probability to go to the higher level
        int r = UniformDistribution.nextUniform(0,1.)>p_upperlevel?0:1;
        // r is 1 (the min + 1 level) when the draw is at most p_upperlevel, and 0 otherwise.
        for(BasicNode n: map.keySet()){
            if(map.get(n) == puppet.getMinDist() + r) vn.add(n);
        }
        // With no neighbour on the upper level, this falls back to min-distance neighbours; an
        // empty result fails the assert.
        if(vn.isEmpty() && r!=0){
            for(BasicNode n: map.keySet()){
                if(map.get(n) == puppet.getMinDist()) vn.add(n);
            }
        }
        assert !vn.isEmpty();
        // r is reused as the neighbour index, truncated into 0..size-1.
        r = (int) UniformDistribution.nextUniform(0,vn.size());
        m.hopto(puppet,vn.get(r));
        puppet.send(m,vn.get(r));
    }

}
