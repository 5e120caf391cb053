/*
 * Carries face-routing state: the best crossing distance to the sink, the node where it was found,
 * and the distance below which greedy forwarding resumes.
 */
package projects.FBR.messages;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.nodes.messages.Message;

public class FBRMessage extends BasicMessage {

	public double bestIntersectionDistance;
	/**
	 * Positive means face-routing mode; GFGSelector sets -1 when greedy forwarding resumes.
	 */
	public double GFGSwitchDistance;
	public BasicNode FBRReference;

	public FBRMessage(BasicNode sender, BasicNode lastNode, int hops, double timeBegin, int idMessage, BasicNode dest,
			double bestIntersectionDistance, BasicNode FBRReferenceNode, double GFGSwitchDistance) {

		super(sender, lastNode, hops, timeBegin, idMessage, dest);
		this.bestIntersectionDistance = bestIntersectionDistance;
		this.FBRReference = FBRReferenceNode;
		this.GFGSwitchDistance = GFGSwitchDistance;
	}

	// Restarts face routing from the given node
	public void FBRRoutingReset(BasicNode whereIAm) {
		// Setting lastNode to this node makes FBRRouter start from the sink direction.
		bestIntersectionDistance = whereIAm.getPosition().distanceTo(BasicNode.sinkPos);
		lastNode = whereIAm;
		this.FBRReference = null;
	}

	// The copy carries no destination
	@Override
	public Message clone() {
		return new FBRMessage(sender, lastNode, hops, timeBegin, idMessage, null, bestIntersectionDistance,
				FBRReference, GFGSwitchDistance);
	}
}
