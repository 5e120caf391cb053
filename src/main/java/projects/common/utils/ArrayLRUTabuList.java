/*
 * Bounded tabu list ordered by last addition: add first deletes every equal copy, evicts the head
 * if the cap (the argument divided by 64) is reached, then appends. Each value is therefore held
 * once, and re-adding it moves it to the tail.
 */
package projects.common.utils;

import java.util.LinkedList;
import java.util.Queue;

public class ArrayLRUTabuList extends TabuList {
	Queue<Object> tl;
	int size;
	int fill = 0;
	int start = 0;

	public ArrayLRUTabuList(int size) {
		this.size = size/64;
		this.fill = 0;
		this.start = 0;
		tl = new LinkedList<Object>();
	}

	@Override
	public boolean isin(Object o) {
		return tl.contains(o);
	}

	@Override
	public void add(Object o) {
		while(tl.remove(o));

		if(tl.size() >= this.size) {
			tl.poll();
		}

		tl.add(o);
	}

	@Override
	public void empty() {
		tl.clear();
	}
	
	@Override
	public void remove(Object e) {
		while(tl.remove(e)) {}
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
