/*
 * Forwards messages geographically toward the sink and picks the next hop by each neighbour's
 * reputation. route narrows the neighbours by policy (60° cone, closer to the sink, or all) and
 * widens the set whenever it is empty. It returns the sink at once if the sink is a neighbour. act
 * broadcasts new or addressed messages and counts a send to the chosen neighbour. When a neighbour
 * is later overheard rebroadcasting one of the last few sent message IDs, that neighbour is
 * credited with a forward. init must run after the connections exist, because it seeds both
 * counters per neighbour.
 */
package projects.SIGF.behaviour;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.TreeMap;
import java.util.Vector;

import projects.SIGF.nodes.nodeImplementations.SIGFNode;
import projects.common.behaviours.Behaviour;
import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.utils.Tools;

import sinalgo.nodes.edges.Edge;

public class SIGFBehaviour implements Behaviour {

    SIGFNode puppet;

    SIGFNode.RouteTo policy;
    //The trust value of surrounding nodes
    TreeMap<Integer, Integer> Nsent;
    /**
     * Overheard forwards per neighbour ID, used as the numerator of the success ratio.
     */
    TreeMap<Integer, Integer> Nforward;
    /**
     * Sends made by this node plus the initial 2, used as the fairness denominator.
     */
    Integer T;

    //Contain the ID of recently sent messages
    Queue<Integer> Qsent;

    public SIGFBehaviour(SIGFNode.RouteTo who) {
        this.Nsent = new TreeMap<Integer, Integer>();
        this.Nforward = new TreeMap<Integer, Integer>();
        this.T = 2;
        this.Qsent = new LinkedList<Integer>();
        policy = who;
    }

    @Override
    public void init(BasicNode puppet) {
        this.puppet = (SIGFNode) puppet;
        for (Edge e : puppet.getConnections()) {
            // Seeded values give reputation 0.5/0.6*(1/2) + (1/6)*0 ≈ 0.417, just under the 0.45
            // trust threshold. After 4 sends to other neighbours T becomes 6, so fairness is 4/6
            // and reputation rises to about 0.528.
            Nsent.put(e.endNode.ID, 2);
            Nforward.put(e.endNode.ID, 1);
        }
    }



    /**
     * Picks uniformly from neighbours above 0.45; otherwise it picks the highest scorer, and
     * failing that a random one of all candidates. bestEdge starts null with reputation 0, so it
     * stays null only if no candidate scores above 0.
     */
    private Edge chooseRandomAccordingToReputation(Collection<Edge> candidates) {
        Collection<Edge> candidatesThresholded = new Vector<>();

        Edge bestEdge = null;

        for (Edge e : candidates) {
            if (reputation(e) > 0.45) candidatesThresholded.add(e);
            if (reputation(e) > reputation(bestEdge)) bestEdge = e;
        }
        if (!candidatesThresholded.isEmpty()) {
            //Choose any of the trusted nodes
            return puppet.chooseRandomFromCollection(candidatesThresholded);
        } else if (bestEdge != null) {
            //Choose the most trusted node though untrusted
            return bestEdge;
        } else
            //We have to choose anyone figuratively
            return puppet.chooseRandomFromCollection(candidates);
    }



    /*
        Reputation
     */
    protected double reputation(Edge e) {
        if (e == null)
            return 0;
        // Nsuccess is forwards over sends. Nfairness is the share of all sends that went to other
        // neighbours.
        double Nsuccess = (double) Nforward.get(e.endNode.ID) / Nsent.get(e.endNode.ID);
        double Nfairness = ((double) T - Nsent.get(e.endNode.ID)) / T;


        // The weights 0.833 and 0.167 sum to 1.
        return 0.5 / 0.6 * Nsuccess + 1.0 / 6.0 * Nfairness;
    }

    protected Edge route(BasicMessage m) {

        Collection<Edge> candidates = new Vector<Edge>();


        assert (puppet != null) : "Something's seriously wrong";

        //First scenario: 60 degree cone
        if (policy == SIGFNode.RouteTo.CONE60D) {
            double angle;
            Edge candidate;

            for (Iterator<Edge> it = puppet.getConnections().iterator(); it.hasNext(); ) {
                candidate = it.next();
                /*
                    Keep anyone inside the cone (30 degrees either side of the sink direction)
                 */
                angle = Tools.angle(candidate.endNode.getPosition(), BasicNode.sinkPos, puppet.getPosition(), puppet.getPosition());
                // The angle is measured in [0, 2π), so the cone is within π/6 of 0 on either side,
                // wrapping around 2π.
                if (angle <= Math.PI / 6 || angle >= 11 * Math.PI / 6)
                    candidates.add(candidate);
                // The sink is returned even when it lies outside the cone.
                if (((BasicNode) candidate.endNode).isSink()) {
                    return candidate;
                }
            }
        }

        //First scenario failed, second should by called
        if (policy == SIGFNode.RouteTo.CLOSER || candidates.isEmpty()) {
            for (Edge candidate : puppet.getConnections()) {
                if (candidate.endNode.getPosition().distanceTo(BasicNode.sinkPos) < puppet.getPosition().distanceTo(BasicNode.sinkPos))
                    candidates.add(candidate);
                if (((BasicNode) candidate.endNode).isSink()) {
                    return candidate;
                }
            }

        }

        //Candidates still empty

        if (policy == SIGFNode.RouteTo.ALL || candidates.isEmpty())
            for (Edge candidate : puppet.getConnections()) {

                candidates.add(candidate);
                if (((BasicNode) candidate.endNode).isSink()) {
                    return candidate;
                }
            }

        return chooseRandomAccordingToReputation(candidates);


    }


    @Override
    public void act(BasicMessage m) {
        /*
           Route the message if it is new here or addressed to this node
         */
        if (m.hops ==0 || (m.destination != null && m.destination.ID == puppet.ID)) {

            Edge next = route(m);
                /*
                   We magically know which neighbor to contact and go on
                 */
            m.hopto(next);
            // The destination becomes the next hop, so only that neighbour takes the routing
            // branch. Other receivers overhear it and take the else branch.
            m.destination = (BasicNode) next.endNode;
            // Polling before adding keeps Qsent at no more than 6 IDs.
            if (Qsent.size() > 5) {
                Qsent.poll();
            }
            puppet.broadcast(m);

            Qsent.add(m.idMessage);
            Nsent.put(m.destination.ID, Nsent.get(m.destination.ID) + 1);
            T = T + 1;

        } else {

            // Removing the ID means each sent message credits a forward at most once.
            if (Qsent.contains(m.idMessage)) {
                Qsent.remove(m.idMessage);
                Nforward.put(m.lastNode.ID, Nforward.get(m.lastNode.ID) + 1);
            }

            // Overheard copies are always consumed without logging.
            puppet.eatMessage(m, BasicMessage.Status.DONOTLOG);



        }
    }
}
