/*
 * Prints messages as JSON lines to standard output in strictly increasing id order. Any message
 * that arrives early waits in a sorted map until the gap before it is filled. init must run before
 * the first print.
 */
package projects.common;

import java.io.PrintStream;
import java.util.Map;
import java.util.TreeMap;

import projects.common.messages.BasicMessage;

public class MessageLogger {

	static PrintStream psMessages;
	static Map<Integer,BasicMessage> purgatory = new TreeMap<Integer,BasicMessage>();
	/**
	 * Highest id printed so far; the first id printed must be 1.
	 */
	static Integer maxConsecutiveId = 0;
	
	public static void init() {
		psMessages = System.out;
	}
	
	public static void log(BasicMessage m) {
		
		// Example: with the maximum at 3, id 5 waits; when id 4 arrives it is printed, then 5 is
		// drained from the map and the maximum becomes 5.
		if(m.idMessage == maxConsecutiveId +1) {
			psMessages.print(m.toJSON()+"\n");	
			maxConsecutiveId++;
			// flush the waiting messages that now follow consecutively
			while(purgatory.containsKey(maxConsecutiveId+1)){ 
				psMessages.print(purgatory.get(maxConsecutiveId+1).toJSON()+"\n");
				purgatory.remove(maxConsecutiveId+1);
				maxConsecutiveId++;
			}
			
			// A blank line ends each printed batch.
			psMessages.println();
			psMessages.flush();
		}
		else purgatory.put(m.idMessage, m);

	}
	
}
