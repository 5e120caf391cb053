/*
 * Bounded queue tabu list: add drops the oldest entry once the cap (the constructor argument
 * divided by 64) is reached, then appends, so duplicates can coexist.
 */
package projects.common.utils;

import java.util.LinkedList;
import java.util.Queue;

public class ArrayFifoTabuList extends TabuList {
	Queue<Object> tl;
	int size;
	int fill = 0;
	int start = 0;

	public ArrayFifoTabuList(int size) {
		this.size = size/64;
		this.fill = 0;
		this.start = 0;
		tl = new LinkedList<Object>();
	}

	@Override
	public void add(Object i) {
		if(tl.size() >= this.size) {
			tl.poll();
		}
		tl.offer(i);
	}

	@Override
	public void empty() {
		tl.clear();
	}

	@Override
	public int count(Object i) {
		int n=0;
		for(Object j : tl) {
			// Identity comparison, unlike isin and remove, which use equals.
			if (j == i) n++;
		}
		return n;
	}


	@Override
	public boolean isin(Object i) {
		return tl.contains(i);
	}

	@Override
	public void remove(Object e) {
		while(this.tl.remove(e)){}
	}
}
