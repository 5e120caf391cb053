/*
 * Generates source traffic: each node's timer, on firing, has its node send one new BasicMessage
 * to itself while the shared counter is below nb_message_max. It then reschedules after a sample
 * from one distribution shared by all instances. The first constructed instance loads that
 * distribution and the message cap from configuration, and hasSentAllRequired tells whether the
 * cap is reached.
 */
package projects.common.timers;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.utils.Tools;

import sinalgo.configuration.Configuration;
import sinalgo.configuration.CorruptConfigurationEntryException;
import sinalgo.nodes.messages.Message;
import sinalgo.nodes.timers.Timer;
import sinalgo.runtime.Global;
import sinalgo.tools.statistics.Distribution;
import sinalgo.tools.statistics.ExponentialDistribution;

public class SenderTimer extends Timer {
	public BasicNode sender;
	
	public static int id_message = 1;
	public static int nb_message = 0;
	public static int nb_message_max = 100000;

	public static boolean firstglobalrun = true;
	public static Distribution dist;
	
	public SenderTimer(BasicNode sender) {
		this.sender = sender;
		
		// init sending time distribution 
		// we do it once from the first node, then the distribution is static
		if(firstglobalrun) {
			firstglobalrun = false;
			// A corrupt Sender entry falls back to an exponential distribution with parameter 0.1
			// and prints the stack trace.
			try {
				dist = Distribution.getDistributionFromConfigFile("Sender");
			} catch (CorruptConfigurationEntryException e1) {
				dist = new ExponentialDistribution(0.1);
				e1.printStackTrace();
			}
			try {
				if (Configuration.hasParameter("Messages/Number")){
					nb_message_max = Configuration.getIntegerParameter("Messages/Number");
				}
			} catch (CorruptConfigurationEntryException e) {
				System.err.println("config.xml corrupted, reverting to default params");				
			}
		}
	}

	@Override
	public void fire() {
		// send only when not all packets have been sent yet
		if(nb_message < nb_message_max) {
			// A node that declines to send adds nothing to the count but still reschedules, so it
			// keeps polling until the global cap stops every timer.
			if(this.sender.sendsMessages()) {
				Message msg = this.genMessage(null);
				this.sender.sendDirect(msg, this.sender);
				this.sender.sent_count += 1;
				BasicNode.rolling_messages += 1;
			}

			//restart timer even if we didn't send
			startRelative(dist.nextSample(), this.node);
		}
	}

	protected BasicMessage genMessage(BasicNode to) {
		nb_message += 1;
		return new BasicMessage(this.sender, this.sender, 0, Global.currentTime, Tools.generateID(), to);
	}

	public static boolean hasSentAllRequired() {
		return nb_message >= nb_message_max;
	}
}
