/*
 * Sink that handles AckMessages with RWRouter and messages for destination -1 with
 * AckingReceptionBehaviour only while BeforeMidSimulationSelector activates. Otherwise every
 * message falls to BlackholeBehaviour, and this table replaces the one SinkToBlackNode.init
 * builds.
 */
package projects.defaultProject.nodes.nodeImplementations;

import projects.TLCNS.messages.AckMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.AckingReceptionBehaviour;
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.behaviours.RWRouter;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.AndSelector;
import projects.common.selector.BeforeMidSimulationSelector;
import projects.common.selector.DestinationSelector;
import projects.common.selector.TypeSelector;

public class AckingSinkToBlackNode extends SinkToBlackNode {

	@Override
	public void init() {
		super.init();
		
		// Each of the first two rules needs both its type or destination check and
		// BeforeMidSimulationSelector to match; once that selector fails, only the AlwaysSelector
		// rule can apply.
		rb = new RoutingBehaviour(this)
			.add(new AndSelector(
					new TypeSelector(AckMessage.class),
					new BeforeMidSimulationSelector()), new RWRouter())
			.add(new AndSelector(
					new DestinationSelector(-1),
					new BeforeMidSimulationSelector()), 			new AckingReceptionBehaviour())
			.add(new AlwaysSelector(), 			new BlackholeBehaviour());
	}
	
}
