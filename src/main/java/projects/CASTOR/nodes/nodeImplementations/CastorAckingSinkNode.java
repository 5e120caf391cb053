/*
 * Sink node for CASTOR that replaces the routing set by the parent's init, so that a CASTOR
 * message goes to the sink behaviour when it is addressed to this node or to destination -1.
 */
package projects.CASTOR.nodes.nodeImplementations;

import projects.CASTOR.behaviour.CastorSinkBehaviour;
import projects.CASTOR.messages.CastorMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.selector.AndSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.OrSelector;
import projects.common.selector.TypeSelector;
import projects.defaultProject.nodes.nodeImplementations.SinkNode;

public class CastorAckingSinkNode extends SinkNode {

	@Override
	public void init() {
		super.init();
		
		// Both conditions must hold, so other message types never reach the sink behaviour.
		rb = new RoutingBehaviour(this)
				.add(new AndSelector(
						new OrSelector(
							new DestinationSelector(-1),
							new DestinationSelector(ID)),
						new TypeSelector(CastorMessage.class)),
					new CastorSinkBehaviour());
	}

}
