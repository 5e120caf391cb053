/*
 * CASTOR relay node that keeps a decayed estimate of ACK returns for each neighbour connection and
 * each flow ID, and uses it to pick next hops. init sends ACKs, repeated CASTOR messages and new
 * CASTOR messages to separate behaviours. neighborhoodChange seeds estimators for new connections,
 * and the lookup methods need those estimators. A sent message can get an expiration timer that
 * reads and clears the ACK tables kept here.
 */
package projects.CASTOR.nodes.nodeImplementations;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import projects.CASTOR.behaviour.CastorAckBehaviour;
import projects.CASTOR.behaviour.CastorMessageBehaviour;
import projects.CASTOR.messages.CastorAckMessage;
import projects.CASTOR.messages.CastorMessage;
import projects.CASTOR.timers.CastorExpirationTimer;
import projects.CASTOR.timers.CastorSenderTimer;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.TTLedBehaviour;
import projects.common.nodes.BasicNode;
import projects.common.selector.AlreadySeenSelector;
import projects.common.selector.AndSelector;
import projects.common.selector.TypeSelector;

import sinalgo.nodes.edges.Edge;

public class CastorNode extends BasicNode {

	
	/**
	 * Class-wide defaults copied into each node's fields when the node is built, so later changes
	 * reach only nodes built afterwards; defaultTimerLength is read directly by addTimer.
	 */
	public static double defaultReputationThreshold = 0.65;
	public static double defaultReputationDecay     = 0.8;
	public static double defaultBroadcastModifier   = 0.65;
	public static double defaultTimerLength         = 3;
	
	public double myReputationThreshold = defaultReputationThreshold;
	public double myReputationDecay  	= defaultReputationDecay;
	public double myBroadcastModifier  	= defaultBroadcastModifier;
	
	/**
	 * Keyed by this node's connections: ackReputationMap holds the message IDs still awaiting an
	 * ACK on each connection, and ackRoutingMap maps a message ID to a node.
	 */
	public Map<Edge, Map<Integer, ReliabilityEstimator>> reputations 	= new HashMap<Edge, Map<Integer,ReliabilityEstimator>>();
	public Map<Edge, Set<Integer>>                       ackReputationMap = new HashMap<Edge, Set<Integer>>();
	public Map<Integer, BasicNode>                       ackRoutingMap    = new TreeMap<>();
	
	@Override
	public void init() {
		super.init();
		
		// An already-seen CASTOR message matches both the second and third selectors, and the
		// second one is listed first.
		rb = new RoutingBehaviour(this)
				.add(new TypeSelector(CastorAckMessage.class),    new CastorAckBehaviour())
				.add(new AndSelector(
						new TypeSelector(CastorMessage.class), 
						new AlreadySeenSelector()),   new TTLedBehaviour())
				.add(new TypeSelector(CastorMessage.class),       new CastorMessageBehaviour());
	}

	@Override
	public void neighborhoodChange() {
		super.neighborhoodChange();
		// initializeFlows adds only connections it does not know yet, so later changes keep what
		// was learnt.
		initializeFlows();
	}
	
	@Override
	protected void startTimers() {
		// Only non-sink nodes generate traffic, starting one time unit after this call.
		if(!isSink())
			new CastorSenderTimer(this).startRelative(1, this);
	}

	/* Decayed estimate of how often ACKs came back, and how often they came back first,
	   through a given neighbour for a given flow. */
	public class ReliabilityEstimator {
		
		double ackDidNotReturn      = 1.0;
		double ackDidReturn         = 0.0;
		double ackDidNotReturnFirst = 1.0;
		double ackDidReturnFirst    = 0.0;
		
		
		/**
		 * Each call multiplies all four counters by the decay and then adds 1 to one return
		 * counter and one first counter; a missing ACK also counts as not first.
		 */
		public void updateReputation(boolean didReturn, boolean didReturnFirst){
			
			assert(!didReturnFirst || didReturn) : "Ack did either not return OR return first";
			
			if(didReturn) {
				
				if(didReturnFirst) {
					
					this.ackDidReturnFirst      *= myReputationDecay;
					this.ackDidReturnFirst      += 1;
					
					this.ackDidNotReturnFirst   *= myReputationDecay;
					
				} else {
					
					this.ackDidReturnFirst      *= myReputationDecay;
					
					this.ackDidNotReturnFirst   *= myReputationDecay;
					this.ackDidNotReturnFirst   += 1;
				}
				
				this.ackDidReturn      *= myReputationDecay;
				this.ackDidReturn      += 1;
				
				this.ackDidNotReturn   *= myReputationDecay;
				
			}  else {
				
				this.ackDidReturn       *= myReputationDecay;
				
				this.ackDidNotReturn    *= myReputationDecay;
				this.ackDidNotReturn    += 1;
				
				this.ackDidReturnFirst  *= myReputationDecay;
				
				this.ackDidNotReturnFirst *= myReputationDecay;
				this.ackDidNotReturnFirst += 1;
			}
		}
		
		public double getValue(){
			
			double v = 0;
			
			// Mean of the return ratio and the first ratio. A fresh estimator gives 0; after one
			// first return with decay 0.8, both ratios are 1/1.8, so the value is about 0.56.
			v += ackDidReturn        / (ackDidReturn        + ackDidNotReturn);
			v += ackDidReturnFirst   / (ackDidReturnFirst   + ackDidNotReturnFirst);
			v /= 2;
			
			assert(0<=v && v<=1) : "Reputation out of [0..1] ?";
			return v;
			}
	}

	public void reputationIncrease(Edge e, int flowID){
		Double r = reputations.get(e).get(flowID).getValue();
		r  = r * myReputationDecay + (1 - myReputationDecay);
	}
	
	
	public void initializeFlows() {
		
		for(Edge e : getConnections()) {
			
			if(this.reputations.containsKey(e)) continue;
			this.reputations.put(e, new TreeMap<Integer, ReliabilityEstimator>());
			this.ackReputationMap.put(e, new TreeSet<Integer>());
			
			// Every flow ID in this range gets an estimator; a flow ID outside it later makes the
			// lookups return null.
			for(int flowID = -5 ; flowID < 1000 ; flowID++) {  // flow IDs are assumed to lie in [-5, 1000)
				this.reputations.get(e).put(flowID, new ReliabilityEstimator());
			}
		}
	}
	

	
	public double getMaxReputation(int flowID) {
		
		double pmax = -1;
		
		// Each current connection needs an entry and the flow ID must be in range, or the get
		// chain fails; with no connections the result stays -1.
		for(Edge e : getConnections()) {
			double p = this.reputations.get(e).get(flowID).getValue();
			if(p > pmax) pmax = p;
		}
		
		assert(pmax>=0) : "Can't find a reputation >= 0, aborting";
		
		return pmax;
	}
	
	
	public Edge getBestNode(int flowID) {
		
		Edge  emax = null;
		double pmax = -1;
		
		for(Edge e : getConnections()) {
			double p = this.reputations.get(e).get(flowID).getValue();
			// The strict comparison keeps the first of tied connections; with no connections the
			// result is null.
			if(p > pmax) {pmax = p; emax = e;}
		}
		
		assert(pmax>=0) : "Can't find a reputation >= 0, aborting";
		
		return emax;
	}

	public void addTimer(CastorMessage m) {
		CastorExpirationTimer t = new CastorExpirationTimer(this, m);
		
		// Uses the static default rather than a per-node length.
		t.startRelative(defaultTimerLength, this);
	}
}
