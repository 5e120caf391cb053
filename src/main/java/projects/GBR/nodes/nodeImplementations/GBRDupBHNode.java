/*
 * Blackhole node that logs a duplicated message's id only when the last outstanding copy of it is
 * eaten here. The counters it uses are the static fields shared through GBRDupNode.
 */
package projects.GBR.nodes.nodeImplementations;

import projects.common.messages.BasicMessage;
import projects.defaultProject.nodes.nodeImplementations.BlackholeNode;

public class GBRDupBHNode extends BlackholeNode {


	@Override
	public void eatMessage(BasicMessage msg, BasicMessage.Status s) {
		// Ids already in sreceived have been logged once, so any later copy is eaten unlogged.
		if(GBRDupNode.sreceived.contains(msg.idMessage)) {
			// drop
			super.eatMessage(msg, BasicMessage.Status.DONOTLOG);

		} else {
			// only the last remaining copy is logged

			int c = GBRDupNode.count.get(msg.idMessage);
			// Any id not yet in sreceived needs an entry in count. For example, with count 3, two
			// arrivals lower it to 2 and then 1 unlogged; the third removes the entry, marks the
			// id received and logs it with the given status.
			if(c == 1) {
				GBRDupNode.count.remove(msg.idMessage);
				GBRDupNode.sreceived.add(msg.idMessage);
				super.eatMessage(msg, s);
			} else {
				GBRDupNode.count.put(msg.idMessage, c-1);
				super.eatMessage(msg, BasicMessage.Status.DONOTLOG);
			}
		}
	}
}
