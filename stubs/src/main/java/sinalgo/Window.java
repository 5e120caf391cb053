// Stand-in for the Sinalgo simulator: the window of a run without -batch. Edges are thin grey
// lines, nodes small discs in their own colour; it is repainted after every round.
package sinalgo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import sinalgo.nodes.Node;
import sinalgo.nodes.edges.Edge;

class Window extends JPanel {
	private final List<Node> nodes;
	private final double dimX, dimY;
	private final JFrame frame = new JFrame();
	private List<Color> colors;

	Window(List<Node> nodes, double dimX, double dimY) throws Exception {
		this.nodes = nodes;
		this.dimX = dimX;
		this.dimY = dimY;
		setBackground(new Color(230, 230, 230));
		setPreferredSize(new Dimension(600, 600));
		SwingUtilities.invokeAndWait(() -> {
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(this);
			frame.pack();
			frame.setVisible(true);
		});
	}

	/** Repaints; after a round in which a node changed colour, pauses so that the change can be seen. */
	void show(long round) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame.setTitle("Round " + round);
			paintImmediately(getBounds());
		});
		List<Color> now = nodes.stream().map(Node::getColor).toList();
		if (!now.equals(colors)) {
			colors = now;
			Thread.sleep(200);
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.GRAY);
		for (Node n : nodes) {
			for (Edge e : n.outgoingConnections) {
				g.drawLine(x(e.startNode), y(e.startNode), x(e.endNode), y(e.endNode));
			}
		}
		for (Node n : nodes) {
			g.setColor(n.getColor());
			g.fillOval(x(n) - 5, y(n) - 5, 10, 10);
			g.setColor(Color.DARK_GRAY);
			g.drawOval(x(n) - 5, y(n) - 5, 10, 10);
		}
	}

	/** Screen coordinates of a node, dimX x dimY scaled into the panel with a 10-pixel margin. */
	private int x(Node n) {
		return 10 + (int) (n.getPosition().xCoord * (getWidth() - 20) / dimX);
	}

	private int y(Node n) {
		return 10 + (int) (n.getPosition().yCoord * (getHeight() - 20) / dimY);
	}
}
