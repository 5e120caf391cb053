// Stand-in for the Sinalgo simulator: a point in the plane (z unused by the projects).
package sinalgo.nodes;

public class Position {
	public double xCoord;
	public double yCoord;
	public double zCoord;

	public Position(double x, double y, double z) {
		xCoord = x;
		yCoord = y;
		zCoord = z;
	}

	public double distanceTo(Position p) {
		double dx = xCoord - p.xCoord, dy = yCoord - p.yCoord, dz = zCoord - p.zCoord;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
