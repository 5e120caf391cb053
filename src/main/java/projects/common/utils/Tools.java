package projects.common.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import projects.common.messages.BasicMessage;
import projects.common.nodes.BasicNode;
import projects.common.timers.SenderTimer;

import sinalgo.nodes.Position;
import sinalgo.nodes.edges.Edge;

public class Tools {
	
	// Generate a new identifier for a message
	public static int generateID()
	{
		// Post-increment hands out the current counter, so ids stay unique only if all come from
		// here.
		int id= SenderTimer.id_message++;
		// By default, one duplicata -- this message
		BasicMessage.duplicatas.put(id, 1);
		BasicMessage.one_delivered.put(id, false);
		return id;
	}	
	
	// Double to String (ex. "32.143")
	public static String tojson(double d){
		DecimalFormat df = new DecimalFormat(); // On utilise le séparateur à l'anglo-saxonne (.)
        // With the default three maximum fraction digits, 32.1 gives "32.100" and 32.14356 gives
        // "32.144".
        df.setMinimumFractionDigits(3);
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(new Locale("en")));
        df.setGroupingUsed(false);
        return df.format(d);
	}

	// Intersection between two edges
	public static boolean isIntersecting(Edge e1,Edge e2)
	{
		return isIntersecting(e1.startNode.getPosition(), e1.endNode.getPosition(), e2.startNode.getPosition(), e2.endNode.getPosition());
	}
	// Intersection between an edge and a segment
	public static boolean isIntersecting(Edge e1, Position e2a, Position e2b)
	{
		return isIntersecting(e1.startNode.getPosition(), e1.endNode.getPosition(), e2a, e2b);
	}
	// Intersection between two segments
	public static boolean isIntersecting(Position A, Position B, Position C, Position D)
	{
		// Each segment's ends must lie strictly on opposite sides of the other: a zero product
		// means touching an endpoint or sharing a node, which is not a crossing, and an edge
		// never crosses itself.
		return ( CCW(A,B,C) * CCW(A,B,D) < 0 ) && ( CCW(C,D,A) * CCW(C,D,B) < 0 );
	}
	// Intersection between two lines
	public static Position Intersection(Position e1a,Position e1b,Position e2a,Position e2b)
	{
		double x,y;
		double x1=e1a.xCoord;
		double x2=e1b.xCoord;
		double x3=e2a.xCoord;
		double x4=e2b.xCoord;
		double y1=e1a.yCoord;
		double y2=e1b.yCoord;
		double y3=e2a.yCoord;
		double y4=e2b.yCoord;
		// Parallel lines make the shared denominator zero, giving infinite or NaN coordinates.
		x=((x1*y2-y1*x2)*(x3-x4)-(x1-x2)*(x3*y4-y3*x4))/((x1-x2)*(y3-y4)-(y1-y2)*(x3-x4));
		y=((x1*y2-y1*x2)*(y3-y4)-(y1-y2)*(x3*y4-y3*x4))/((x1-x2)*(y3-y4)-(y1-y2)*(x3-x4));
		return new Position(x,y,0);
	}

	// Counter ClockWise
	public static double CCW(Position a,Position b,Position c)
	{
		// Twice the signed triangle area: a(0,0), b(1,0), c(0,1) gives 1; positive means
		// counterclockwise.
		return (b.xCoord - a.xCoord) * (c.yCoord - a.yCoord) - (c.xCoord - a.xCoord) * (b.yCoord - a.yCoord);
	}
	// Signed angle from vector OA->A to vector OB->B, in (-PI, PI]
	public static double angle(Position A,Position B,Position OA,Position OB)
	{
		double Ax=A.xCoord-OA.xCoord;
		double Ay=A.yCoord-OA.yCoord;
		double Bx=B.xCoord-OB.xCoord;
		double By=B.yCoord-OB.yCoord;
		// Example: A-OA=(1,0), B-OB=(0,1) gives PI/2; the branches wrap differences past PI back
		// into range.
		double res = Math.atan2(By, Bx) -  Math.atan2(Ay, Ax);
		if ( res > Math.PI )
			return res - 2 * Math.PI;
		else if ( res <= -Math.PI )
			return res + 2* Math.PI;
		else
			return res;
	}
	// Distance between two positions
	public static double distance(Position a, Position b)
	{
		return a.distanceTo(b);
	}
	// Mid point between two nodes
	public static Position midpoint(Position a, Position b)
	{
		return new Position( (a.xCoord+b.xCoord) / 2.0 , (a.yCoord+b.yCoord) / 2.0 , (a.zCoord+b.zCoord) / 2.0);
	}	
	// Static method to populate the edge blacklist of forbidden edges, depending on the planarization procedure
	public static void buildBlacklistPlanarize()
	{
		// Go through all edges in the graph
		for(BasicNode n1 : BasicNode.list)
		{
			if (n1 == null) continue;
			// Keep connected nodes
			Collection<Edge> ce = n1.getConnections();
			for(Edge e:ce)
			{
				BasicNode n2 = (BasicNode) e.endNode;
				double radius = distance(midpoint(n1.getPosition(), n2.getPosition()), n2.getPosition());
				// Check as to whether there are nodes in n1n2 disk
				for (BasicNode n3 : BasicNode.list)
				{
					if (n3 == null) continue;
					// The 0.001 margin keeps n1 and n2 themselves, which lie on the circle, from
					// counting as nodes inside the disk with diameter n1n2.
					if ( distance(midpoint(n1.getPosition(), n2.getPosition()), n3.getPosition()) < radius - 0.001)
					{
						// If there is a node in the disk, the edge is to be forbidden
						n1.blacklist.add(e);
						n2.blacklist.add(e.oppositeEdge);
						break;
					}
				}
			}
		}
	}
	// Static method to populate the edge blacklist of forbidden edges, depending on the planarization procedure
	public static void buildBlacklistRemoveCrossings()
	{
		ArrayList<Edge> ae=new ArrayList<Edge>();
		ArrayList<Edge> removed=new ArrayList<Edge>();

		for(BasicNode n:BasicNode.list)
		{
			if(n!=null)
			{
				for(Edge e:n.getConnections())
				{
					if(!ae.contains(e))
						ae.add(e);
				}
			}
		}
		boolean ended=false;
		while(!ended)
		{
			Iterator<Edge> itr = ae.iterator();
			boolean b = false;
		    while( (itr.hasNext())&&(!b) ) 
			{
		    	Edge e = itr.next();
		    	// For all pair of edges (e,e2)
				for(Edge e2:ae)
				{
					if(isIntersecting(e,e2))
					{
						((BasicNode) e.endNode).blacklist.add(e.oppositeEdge);
						((BasicNode) e.startNode).blacklist.add(e);
						ae.remove(e);
						ae.remove(e.oppositeEdge);
						removed.add(e);
						removed.add(e.oppositeEdge);
						b = true;
						break;
					}
				}
				// Stop once a full pass finds no crossing edge
				if(!b && !itr.hasNext())
					ended=true;
			}
		}
		// Removed edges that cross nothing left in ae are restored, and each restored edge is
		// checked against later ones.
		Iterator<Edge> itr2 = removed.iterator();
	    while( (itr2.hasNext()) ) 
		{
	    	Edge e = itr2.next();
	    	boolean b = false;
	    	// For all pair of edges (e,e2)
			for(Edge e2:ae)
			{
				if(isIntersecting(e,e2))
				{
					b = true;
					break;
				}
			}
			if(!b)
			{
				// We can re-add the edge to ae
				ae.add(e);
				ae.add(e.oppositeEdge);
				((BasicNode) e.endNode).blacklist.remove(e.oppositeEdge);
				((BasicNode) e.startNode).blacklist.remove(e);
			}
		}
	}

}
