/*
 * Acts as a SIGF node that reports it sends no messages of its own, is drawn in red and is named
 * "blackhole-smart" in JSON output. It routes with SIGFSmartBHBehaviour instead of SIGFBehaviour.
 */
package projects.SIGF.nodes.nodeImplementations;

import java.awt.Color;

import projects.SIGF.behaviour.SIGFSmartBHBehaviour;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.TTLedBehaviour;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.TTLSelector;

public class SIGFSmartBHNode extends SIGFNode {
    
    public SIGFSmartBHNode() {
        super();
    }

    @Override
    public boolean sendsMessages() { return false; }
    @Override
    public Color getColor(){return Color.RED;}
    @Override
    public String JSONName(){return "blackhole-smart";}
    
    @Override
    public void init() {
        super.init();
        // super.init() has already set rb with SIGFBehaviour, and this assignment replaces it
        // while keeping the same TTL-first order.
        rb = new RoutingBehaviour(this)
               .add(new TTLSelector(), new TTLedBehaviour())
               .add(new AlwaysSelector(), new SIGFSmartBHBehaviour(RouteTo.CLOSER));
    }
}
