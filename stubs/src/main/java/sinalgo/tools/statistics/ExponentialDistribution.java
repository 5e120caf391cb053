// Stand-in for the Sinalgo simulator.
package sinalgo.tools.statistics;

public class ExponentialDistribution extends Distribution {
	private final double lambda;

	public ExponentialDistribution(double lambda) {
		this.lambda = lambda;
	}

	@Override
	public double nextSample() {
		return -Math.log(1 - random.nextDouble()) / lambda;
	}
}
