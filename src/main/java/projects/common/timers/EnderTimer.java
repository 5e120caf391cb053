/*
 * Polls the simulation on a global timer and ends it. The first firing prints the opening marker.
 * Later firings reschedule every check_interval until no messages are rolling and the sender quota
 * is met, then wait 5000 more time units. After that wait, lastrun prints a JSON block of every
 * non-null node plus simulation fields, and the application exits.
 */
package projects.common.timers;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;

import sinalgo.configuration.Configuration;
import sinalgo.nodes.timers.Timer;
import sinalgo.runtime.Global;
import sinalgo.runtime.Main;

public class EnderTimer extends Timer {

	// poll the state of the simulation at this interval
	double check_interval = 25;

	// are we in final check ?
	boolean lastwait = false;
	
	// do we need to init output ?
	boolean firstrun = true;
	
	@Override
	public void fire() {
		if(firstrun) {
			firstrun = false;
			firstrun();
		}
		if (!lastwait) {

			if (BasicNode.rolling_messages == 0 && SenderTimer.hasSentAllRequired() ) {
				lastwait = true;
				// lastwait is never reset, so the next firing always ends the run, even if
				// messages started rolling again during the wait.
				startGlobalTimer(5000);
			} else {
				startGlobalTimer(check_interval);
			}

		} else {
			lastrun();
	
			Main.exitApplication();
		}
	}

	public void firstrun() {
		System.out.println("===BEGIN MESSAGE DATA===");
	}
	public void lastrun() {
		System.out.println("===END MESSAGE DATA===");
		System.out.println("{ \"nodes\" : [");
		for (BasicNode n : BasicNode.list) {
			if(n != null) n.JSONOutput();			
		}
		System.out.println("]");
		System.out.println(",");
		System.out.println("\"simulation\" : {");
		System.out.println("\t\"project\":\"" + Global.projectName + "\",");
		System.out.println("\t\"seed\":\"" + Configuration.fixedSeed + "\",");
		System.out.println("\t\"total_nbhops\":\"" + BasicMessage.Total_nbhops +"\"");
		System.out.println("}}");
	}
	
}
