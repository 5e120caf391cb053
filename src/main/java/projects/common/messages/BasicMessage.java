/*
 * Models a message travelling through a Sinalgo node graph, counting its own hops and adding each
 * one to a static total shared by all messages. Each hop records the node it left from in
 * lastNode. markAsDone fixes the outcome and end time, then hands the message to the logger;
 * toJSON turns the fields into a compact record.
 */
package projects.common.messages;

import java.util.Map;
import java.util.TreeMap;

import projects.common.nodes.BasicNode;
import projects.common.utils.Tools;

import sinalgo.nodes.edges.Edge;
import sinalgo.nodes.messages.Message;
import sinalgo.runtime.Global;

public class BasicMessage extends Message implements Comparable<BasicMessage> {
    	
    /**
     * toString gives the numeric code written to the JSON "d" field; NOTDONEYET and DONOTLOG both
     * print -1.
     */
    public static enum Status {
    	NOTDONEYET, OK, TTL, FORGOT, INTERCEPTED, DONOTLOG;
        public String toString(){
        	if(this == OK) return "1";
        	else if(this == TTL) return "2";
        	else if(this == FORGOT) return "3";
        	else if(this == INTERCEPTED) return "0";
        	return "-1";
        }
    }
    
    public static long Total_nbhops = 0;
    public BasicNode sender;
    public BasicNode lastNode;
    public int hops;
    public static Map<Integer, Integer> duplicatas = new TreeMap<Integer, Integer>();
    public static Map<Integer, Boolean> one_delivered = new TreeMap<Integer, Boolean>();
    
    public double timeBegin;
    public double timeEnd;
    public int idMessage;
    public BasicNode destination;
    public BasicMessage.Status st;

    public BasicMessage(BasicNode sender, BasicNode lastNode, int hops, double timeBegin, int id, BasicNode node) {
        this.sender = sender;
        this.lastNode = lastNode;
        this.hops = hops;
        this.timeBegin = timeBegin;
        this.idMessage = id;
        this.destination = node;
        st = Status.NOTDONEYET;
    }

    @Override
    public Message clone() {
        // The copy shares the node references, but status starts again at NOTDONEYET and timeEnd
        // at 0, because the constructor does not take them.
        return new BasicMessage(this.sender, this.lastNode, this.hops, this.timeBegin, this.idMessage, this.destination);
    }


    public void hopto(Edge next)  {
        assert next.startNode instanceof BasicNode : "Need only BasicNodes in the graph";
        // The cast assumes both ends are BasicNodes; the edge's start node becomes lastNode.
        this.hopto((BasicNode) next.startNode, (BasicNode) next.endNode);
    }

    public void hopto(BasicNode source, BasicNode target) {
        this.hops++;
        Total_nbhops++;

        this.lastNode = source;
    }

    public void markAsDone(Status s) {
        st = s;
        timeEnd = Global.currentTime;
        /* Save to MessageLogger */
        projects.common.MessageLogger.log(this);
    }

    public String toJSON() {
        String st = "";
        st += "{";
        st += "\"id\":" + this.idMessage + ",";
        st += "\"type\":\"basic\",";
        st += "\"h\":" + this.hops + ",";
        st += "\"tb\":" + Tools.tojson(this.timeBegin) + ",";
        st += "\"te\":" + Tools.tojson(this.timeEnd) + ",";
        st += "\"f\":" + this.sender.ID + ",";
        st += "\"d\":" + this.st + ",";
        // Ratio of hops taken to the sender's distanceToSink, e.g. 6 hops from a sender at
        // distance 4 gives 1.5.
        st += "\"o\":" + Tools.tojson((double)this.hops / this.sender.distanceToSink) + ",";
        // A message with no destination is written with target -1.
        if(destination != null)
            st += "\"t\":" + this.destination.ID;
        else
            st += "\"t\":-1";
        st += "}";
        return st;
    }

	@Override
	public int compareTo(BasicMessage o) {
		// Orders by idMessage only, so two messages with the same id compare as equal whatever
		// their other fields.
		if(this.idMessage < o.idMessage)
			return -1;
		if(this.idMessage == o.idMessage)
			return 0;
		return 1;
	}
}
