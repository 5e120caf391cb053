// Stand-in for the Sinalgo simulator: a directed link; the runner pairs each with its opposite.
package sinalgo.nodes.edges;

import sinalgo.nodes.Node;

public class Edge {
	public Node startNode;
	public Node endNode;
	public Edge oppositeEdge;

	public Edge(Node startNode, Node endNode) {
		this.startNode = startNode;
		this.endNode = endNode;
	}
}
