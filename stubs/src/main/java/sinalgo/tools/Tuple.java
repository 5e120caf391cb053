// Stand-in for the Sinalgo simulator: a pair, equal to another pair of equal values.
package sinalgo.tools;

import java.util.Objects;

public class Tuple<A, B> {
	public A first;
	public B second;

	public Tuple(A first, B second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Tuple)) {
			return false;
		}
		Tuple<?, ?> t = (Tuple<?, ?>) o;
		return Objects.equals(first, t.first) && Objects.equals(second, t.second);
	}

	@Override
	public int hashCode() {
		return Objects.hash(first, second);
	}
}
