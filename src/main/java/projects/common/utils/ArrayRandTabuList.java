/*
 * Bounded array tabu list with random replacement: once fill reaches the cap, the constructor
 * argument divided by 64, insert overwrites a uniformly chosen slot instead of growing.
 */
package projects.common.utils;

import sinalgo.tools.statistics.UniformDistribution;

public class ArrayRandTabuList extends TabuList{
	int size;
	Object[] tl;
	int fill = 0;

	public ArrayRandTabuList(int size) {
		this.size = size/64;
		this.fill=0;
		// The array takes the undivided argument, so only its first size slots are ever filled.
		tl = new Object[size];
	}

	private boolean contains(Object o) {
		for(int i = 0; i < fill; i++)
			if(o.equals(tl[i]))
				return true;
		return false;
	}

	private void insert(Object o) {
		if(size > 0) {
			if(fill == size) {
				tl[(int) UniformDistribution.nextUniform(0, fill)] = o;
			}
			else {
				tl[fill++] = o;
			}
		}
	}

	@Override
	public void add(Object i) {
		insert(i);
	}

	@Override
	public void empty() {
		fill=0;	
	}

	@Override
	public boolean isin(Object i) {
		return contains(i);
	}

	@Override
	public void remove(Object e) {
		int i,j;
		j = 0;

		for(i=0; i<fill; i++)
			if(e.equals(tl[i])) {
				for(j=i; j<fill-1; j++)
					tl[j] = tl[j+1];
				fill--;
				// Stepping i back makes the element just shifted into slot i get tested too.
				i--;
			}
	}

	@Override
	public int count(Object i) {
		int n=0;
		for(int k = 0; k < fill; k++) {
			if (tl[k] == i) n++;
		}
		return n;
	}
}
