/*
 * Unbounded tabu list on a Vector: add removes all equal entries before appending, so each value
 * is kept once, in order of last addition. The size argument is ignored.
 */
package projects.common.utils;

import java.util.Vector;

public class PerfectTabuList extends TabuList {
	Vector<Object> tl = new Vector<Object>();

	public PerfectTabuList(int size) {
	}

	@Override
	public void empty() {
		tl.removeAllElements();	
	}

	@Override
	public void add(Object o) {
		while(tl.remove(o));

		tl.add(o);
	}

	@Override
	public boolean isin(Object i) {
		return tl.contains(i);
	}

	@Override
	public void remove(Object o) {
		while(tl.remove(o));
	}
	
	@Override
	public int count(Object i) {
		int n=0;
		for(Object j : tl) {
			if (j == i) n++;
		}
		return n;
	}
}
