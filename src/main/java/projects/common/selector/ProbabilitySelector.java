/*
 * Selects each message independently at random with probability p, drawing from Sinalgo's
 * UniformDistribution.
 */
package projects.common.selector;

import projects.common.messages.BasicMessage;

import sinalgo.tools.statistics.UniformDistribution;

public class ProbabilitySelector implements Selector{
	
	double p;

	public ProbabilitySelector(double p) {
		// This check runs only when assertions are enabled.
		assert ((p >= 0.0) && (p <= 1.0)) : "ProbabilitySelector has a p not in [0,1]";
		this.p = p;
	}

	@Override
	public boolean activate(BasicMessage m) {
		// Strict less-than, so a p of 0.0 never selects.
		if(UniformDistribution.nextUniform(0, 1.0) < p)
			return true;
		else
			return false;
		
	}

	@Override
	public void init() {
		
	}

}
