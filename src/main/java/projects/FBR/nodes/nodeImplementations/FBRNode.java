/*
 * Routes every message through FBRRouter, builds the blacklist planarization once before the first
 * message any node handles, and makes non-sink nodes send through an FBRSenderTimer while the sink
 * keeps the inherited timers.
 */
package projects.FBR.nodes.nodeImplementations;

import projects.FBR.behaviour.FBRRouter;
import projects.FBR.timers.FBRSenderTimer;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.nodes.BasicNode;
import projects.common.selector.AlwaysSelector;
import projects.common.utils.Tools;

import sinalgo.nodes.messages.Message;

public class FBRNode extends BasicNode{
	
	/**
	 * Static, so one flag is shared by all FBRNode instances.
	 */
	public static boolean planarized=false;
	
	@Override
	public void init(){
		rb= new RoutingBehaviour(this)
			.add(new AlwaysSelector(), new FBRRouter());
		
		super.init();
	}
	
	@Override
	protected void action(Message msg_receive) {
		if(!planarized){
			// Set before building so that later calls, on any node, skip the planarization.
			planarized=true;
			Tools.buildBlacklistPlanarize();
		}		
		super.action(msg_receive);		

	}
	
	@Override
	protected void startTimers(){
		if(!isSink()){
			new FBRSenderTimer(this).startRelative((1),this);
		}
		else{
			super.startTimers();
		}
		
	}

}
