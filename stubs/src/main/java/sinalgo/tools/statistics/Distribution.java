// Stand-in for the Sinalgo simulator: random distributions, all drawn from one generator seeded with fixedSeed.
package sinalgo.tools.statistics;

import java.util.Random;

import sinalgo.configuration.Configuration;
import sinalgo.configuration.CorruptConfigurationEntryException;

public abstract class Distribution {
	/** The runner seeds it with Configuration.fixedSeed. */
	public static final Random random = new Random();

	public abstract double nextSample();

	/** Reads TAG/distribution: Exponential with TAG/lambda, or Uniform with TAG/min and TAG/max. */
	public static Distribution getDistributionFromConfigFile(String tag) throws CorruptConfigurationEntryException {
		String name = Configuration.getStringParameter(tag + "/distribution");
		if (name.equalsIgnoreCase("Exponential")) {
			return new ExponentialDistribution(Configuration.getDoubleParameter(tag + "/lambda"));
		}
		if (name.equalsIgnoreCase("Uniform")) {
			return new UniformDistribution(Configuration.getDoubleParameter(tag + "/min"),
					Configuration.getDoubleParameter(tag + "/max"));
		}
		throw new CorruptConfigurationEntryException("Unknown distribution " + name + " for " + tag);
	}
}
