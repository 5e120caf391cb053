/*
 * Base node for routing simulations in which each node forwards BasicMessage objects toward a
 * single sink using a RoutingBehaviour. init registers every node in the shared static list and
 * records the sink, and the very first node to initialise also starts the end timer and parses the
 * configuration. When the neighbourhood changes, the sink runs a breadth-first search over the
 * non-blacklisted edges to set each node's hop distance. Messages in flight are counted through
 * send and action, eatMessage records final delivery outcomes, and JSONOutput reports each node's
 * delivery ratio and neighbours.
 */
package projects.common.nodes;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

import projects.CASTOR.messages.CastorAckMessage;
import projects.CASTOR.messages.CastorMessage;
import projects.GBR.messages.GBRMessage;
import projects.TLCNS.messages.AckMessage;
import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.messages.BasicMessage;
import projects.common.messages.BasicMessage.Status;
import projects.common.timers.EnderTimer;
import projects.common.timers.SenderTimer;
import projects.common.utils.ConfigHelper;
import projects.common.utils.Tools;

import sinalgo.configuration.WrongConfigurationException;
import sinalgo.nodes.Node;
import sinalgo.nodes.Position;
import sinalgo.nodes.edges.Edge;
import sinalgo.nodes.messages.Inbox;
import sinalgo.nodes.messages.Message;
import sinalgo.tools.statistics.UniformDistribution;

public abstract class BasicNode extends Node {

    public static BasicNode nobody = new BasicNode() {
    };

    /**
     * Stays at Integer.MAX_VALUE for any node that the sink's breadth-first search never reaches.
     */
    public int distanceToSink = Integer.MAX_VALUE;
    /**
     * Holds the distance most recently assigned during the sink's search, and because
     * breadth-first order never assigns a smaller distance later, it ends as the largest distance
     * found.
     */
    public static int maxDistanceToSink = -1;

    protected RoutingBehaviour rb;
    private static boolean initDone = false;

    static public int Ttl; // Maximum number of hops
    public static Node sink;
    public static Position sinkPos;

    /**
     * Indexed by node ID, so that each node can be looked up by its ID once init has run.
     */
    public static Vector<BasicNode> list = new Vector<BasicNode>(0);

    public double delivered_count = 0;
    public double sent_count = 0;

    /**
     * Count of messages in flight, raised in send and lowered in action when a message is
     * received.
     */
    public static int rolling_messages = 0;

    public static boolean noBacktrack = true;
    public static boolean useLD = false;

    /**
     * Edges listed here are skipped by getConnections, so they are invisible both to routing
     * choices and to the distance search.
     */
    public Collection<Edge> blacklist = new ArrayList<Edge>();

    /**
     * Whether this node is the sink
     */
    public boolean isSink() {
        return false;
    }

    public boolean sendsMessages() {
        return true;
    }

    @Override
    public void send(Message m, Node target) {
        rolling_messages += 1;
        super.send(m,target);
    }

    public Collection<Edge> getConnections(){
        Vector<Edge> edges = new Vector<Edge>();
        Iterator<Edge> it = outgoingConnections.iterator();
        while(it.hasNext()){
            Edge edge = it.next();
            if (!blacklist.contains(edge))
                edges.add(edge);

        }
        return edges;
    }

    /**
     * Removes, in place, the edges that lead back to from, but only while more than one edge
     * remains in v, so at least one candidate always survives; the caller's collection is changed.
     */
    public static Collection<? extends Edge> noBacktrackCheck(
            Collection<? extends Edge> v, Node from) {

        assert(from != null) : "Should not happen";

        Iterator<? extends Edge> it = v.iterator();
        while (it.hasNext()) {
            Edge e = it.next();
            if (v.size() > 1 && e.endNode.equals(from))
                it.remove();
        }
        return v ;
    }

    /**
     * When useLD is set, each edge is weighted by 1/sqrt(degree of its end node), and dividing by
     * the sum of those weights makes the total about 1. Otherwise every edge weighs 1 and the
     * total is v.size(). For example, with three unweighted edges and a draw of 2.4, the walk
     * leaves 1.4, then 0.4, then -0.6, so the third edge is returned.
     */
    public Edge chooseRandomFromCollection(Collection<? extends Edge> v) {
        double sum = 0;
        double sumdegrees = 0;
        if (useLD) {
            for (Edge e : v)
                sumdegrees += 1 / Math.sqrt(e.endNode.outgoingConnections.size());
        }
        if (useLD) {
            for (Edge e : v)
                sum += 1 / Math.sqrt(e.endNode.outgoingConnections.size()) / sumdegrees;
        } else
            sum = v.size();

        double rnd = UniformDistribution.nextUniform(0, sum);
        for (Edge e : v) {
            if (useLD)
                rnd -= 1 / Math.sqrt(e.endNode.outgoingConnections.size()) / sumdegrees;
            else
                rnd--;
            if (rnd <= 0)
                return e;
        }

        // Reached only if the draw is not used up, which rounding error in the weighted sum could
        // cause.
        throw new RuntimeException("Programming error above, sum=" + sum + " rand=" + rnd);
    }

    public Edge chooseRandom(Node from, Collection<? extends Edge> v) {
        if (outgoingConnections.size() == 0)
            throw new RuntimeException("Neighborless node : graph isn't connected");
        // Back-tracking is filtered only when a previous hop is known and there is more than one
        // choice.
        if (from != null && noBacktrack && (v.size() > 1))
            return chooseRandomFromCollection(noBacktrackCheck(v, from));
        return chooseRandomFromCollection(v);
    }

    @Override
    public void handleMessages(Inbox inbox) {
        while (inbox.hasNext()) {
            Message msg_receive = inbox.next();
            action(msg_receive);
        }
    }

    /**
     *
     * Handle and reroute data
     *
     */
    protected void action(Message msg_receive) {

        assert (msg_receive instanceof BasicMessage) : "msg_receive isn't a supported type of message";
        // Balances the increment made in send.
        rolling_messages--;
        rb.act((BasicMessage)msg_receive);
    }

    /**
     * For CASTOR data and ack messages, each copy that is consumed lowers that message ID's
     * duplicate count. Only the first OK is logged, and a TTL, FORGOT or INTERCEPTED outcome is
     * logged only when the last copy is gone and no copy was delivered. For all other messages,
     * any status other than DONOTLOG is logged directly.
     */
    public void eatMessage(BasicMessage msg,Status s){
        if(msg instanceof BasicMessage){
            if (msg instanceof CastorMessage || msg instanceof CastorAckMessage){
                BasicMessage.duplicatas.put(msg.idMessage, BasicMessage.duplicatas.get(msg.idMessage) - 1);
                if(s != Status.DONOTLOG){
                    if(s == Status.OK){
                        if(!BasicMessage.one_delivered.get(msg.idMessage))
                            msg.markAsDone(s);
                        BasicMessage.one_delivered.put(msg.idMessage,true);
                    }

                    else if ((s == Status.TTL
                        || s == Status.FORGOT || s == Status.INTERCEPTED) && BasicMessage.duplicatas.get(msg.idMessage) == 0
                        && !BasicMessage.one_delivered.get(msg.idMessage))
                            msg.markAsDone(s);

                }
            }
            else if(s != Status.DONOTLOG)
                msg.markAsDone(s);
            // Only OK deliveries of data messages count toward the sender's delivery ratio; ack
            // and GBR messages are excluded.
            if(!(msg instanceof AckMessage || msg instanceof CastorAckMessage || msg instanceof GBRMessage) && s == Status.OK){
                assert (msg.sender != null);
                msg.sender.delivered_count += 1;
            }
        }
    }

    @Override
    public void init() {
        // The static flag makes the end timer and configuration parsing happen once per run, on
        // whichever node initialises first.
        if (!initDone) {
            initDone = true;

            new EnderTimer().startGlobalTimer(1);

            ConfigHelper.parseConfig();
        }
        if (isSink()) {
            sink = this;

            sinkPos = this.getPosition();
        }

        // After the resize and the insert, list.get(ID) returns this node.
        list.setSize(this.ID + 1);
        list.add(this.ID, this);

        startTimers();
    }

    protected void startTimers() {
        // The sink never generates traffic; every other node starts sending one time unit after
        // init.
        if (!isSink()) {
            new SenderTimer(this).startRelative(1, this);
        }
    }

    @Override
    public String toString() {
        String s = "Node(" + ID + "), d=" + distanceToSink + ", [";
        Iterator<Edge> edgeIter = getConnections().iterator();
        while (edgeIter.hasNext()) {
            Edge e = edgeIter.next();
            Node n = e.endNode;
            s += n.ID + " ";
        }
        edgeIter = blacklist.iterator();
        s += "] BL:[";
        while (edgeIter.hasNext()) {
            Edge e = edgeIter.next();
            Node n = e.endNode;
            s += n.ID + " ";
        }
        return s + "]";
    }

    @Override
    public void checkRequirements() throws WrongConfigurationException {
    }

    @Override
    public Color getColor() {
        if (this.isSink()) {
            return Color.BLUE;
        } else {
            return new Color(0f,0.5f,0f);
        }
    }

    public void atTheEnd(){
    }

    @Override
    public void neighborhoodChange() {
        // The routing behaviour is re-initialised on every node, but only the sink goes on to
        // recompute distances.
        rb.init();

        // Compute the distanceToSink
        if (this.isSink()) {
            // The clone lets the search strike off visited nodes without touching the shared list.
            Vector<BasicNode> nodesNotSeen = (Vector<BasicNode>) list.clone();
            Stack<BasicNode> todo = new Stack<BasicNode>();
            distanceToSink = 0;
            todo.push(this);
            nodesNotSeen.remove(this);
            while (!todo.isEmpty()) {
                // Taking from index 0 makes the Stack work as a FIFO queue, which makes the search
                // breadth-first so each distance is the shortest hop count.
                BasicNode currentNode = todo.remove(0);
                nodesNotSeen.remove(currentNode);
                Iterator<Edge> edgeIter = currentNode.getConnections().iterator();
                while (edgeIter.hasNext()) {
                    Edge e = edgeIter.next();
                    BasicNode n = (BasicNode) e.endNode;
                    if (nodesNotSeen.contains(n)) {
                        nodesNotSeen.remove(n);
                        todo.push(n);
                        n.distanceToSink = currentNode.distanceToSink + 1;
                        maxDistanceToSink = n.distanceToSink;
                    }
                }
            }
            return;
        }
    }

    /* (non-Javadoc)
     * @see sinalgo.nodes.Node#postStep()
     */
    @Override
    public void postStep() {
    }

    /* (non-Javadoc)
     * @see sinalgo.nodes.Node#preStep()
     */
    @Override
    public void preStep() {

    }

    public void JSONOutput() {
        assert (sent_count >= delivered_count) : "More delivered messages than sent messages: s" + sent_count + " r" + delivered_count;
        // Forcing a zero sent count to 1 avoids dividing by zero, so a node that sent nothing
        // reports a ratio of 0.
        if (sent_count == 0) sent_count += 1;
        System.out.println("{\"t\":\"" + JSONName() + "\"," +
            " \"dr\":" + Tools.tojson(delivered_count / sent_count) + "," +
            "\"id\":" + ID + "," +
            " \"d\":" + outgoingConnections.size() + "," +
            JSONNeighbors() + "},");
    }

    /**
     * Uses all outgoing connections, including blacklisted ones, unlike getConnections.
     */
    public String JSONNeighbors() {
        String r = "";
        r += "\"neighbors\":[";
        Iterator<Edge> i = outgoingConnections.iterator();
        while (i.hasNext()) {
            Edge e = i.next();
            r += e.endNode.ID;
            if (i.hasNext())
                r += ",";
        }
        r += "]";
        return r;
    }

    public String JSONName() {
        return "basic";
    }

}
