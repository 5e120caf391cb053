/*
 * Runs Conway's Game of Life rules on the node graph, starting each node alive with probability
 * one half. In preStep, a node counts live end nodes of its outgoing connections using
 * alive_before, which is the previous generation's state, and sets alive. postStep then copies
 * alive into alive_before, so every node in a step reads the same generation. Live nodes are drawn
 * red and dead ones white.
 */
package projects.Life.nodes.nodeImplementations;

import java.awt.Color;

import sinalgo.configuration.WrongConfigurationException;
import sinalgo.nodes.Node;
import sinalgo.nodes.edges.Edge;
import sinalgo.nodes.messages.Inbox;

public class LifeNode extends Node {

    private boolean alive = Math.random()>0.5;


    public boolean alive_before = alive;




    @Override
    public void handleMessages(Inbox inbox) {
            //Pressumption that there are no messages, only state, alive or dead

    }


    @Override
    public void preStep() {

        int count = 0;
        for (Edge n: outgoingConnections) {
            LifeNode ln = (LifeNode) n.endNode;
            // The check against this skips self-loops, so a node never counts itself.
            if(ln.alive_before&&ln!=this) count++;
        }

        // A dead node is born with exactly 3 live neighbours; a live one survives with 2 or 3. For
        // example, a live node with 4 live neighbours dies.
        if(!alive_before){
            if(count==3) alive=true;
            else alive=false;
        }
        else{
            if(count==3 || count==2) alive=true;
            else alive=false;
        }

    }

    @Override
    public void init() {
    }



    @Override
    public Color getColor(){
        if(alive)return Color.RED;
        else return Color.WHITE;
    }

    @Override
    public void neighborhoodChange(){

    }

    @Override
    public void postStep(){

        alive_before=alive;
    }

    @Override
    public void checkRequirements() throws WrongConfigurationException{

    }

}
