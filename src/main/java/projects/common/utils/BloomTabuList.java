/*
 * Tabu list wrapper around a Bloom filter with 3 hash functions and the given size. empty replaces
 * the filter and counts resets in the static tabuCleaned. add and isin throw
 * NotYetImplementedException, and remove and count throw RuntimeException, so callers can rely
 * only on empty and falsePositiveChance.
 */
package projects.common.utils;

import sinalgo.nodes.NotYetImplementedException;

public class BloomTabuList extends TabuList {
	int size;
	Bloom tl;

	public static int tabuCleaned = 0;

	public BloomTabuList(int size) {
		this.size = size;
		tl = new Bloom(size,3);
	}

	public double falsePositiveChance() {
		return tl.falsePositiveChance();
	}

	@Override
	public void empty() {
		tabuCleaned += 1;

		tl = new Bloom(this.size,3);
	}

	@Override
	public boolean isin(Object i) {
		throw new NotYetImplementedException("Bloom TLs HS for now");
	}

	@Override
	public void add(Object i) {
		throw new NotYetImplementedException("Bloom TLs HS for now");
	}

	@Override
	public void remove(Object i) {
		throw new RuntimeException("unsupported");
	}
	
	@Override
	public int count(Object i) {
		throw new RuntimeException("unsupported");
	}
}
