// Stand-in for the Sinalgo simulator.
package sinalgo.tools.statistics;

public class UniformDistribution extends Distribution {
	private final double min;
	private final double max;

	public UniformDistribution(double min, double max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public double nextSample() {
		return nextUniform(min, max);
	}

	public static double nextUniform(double a, double b) {
		return a + (b - a) * random.nextDouble();
	}
}
