/*
 * Integer mixing hash built from six add, shift and xor rounds, the fourth of which also mixes in
 * the key k. hash reduces the absolute value modulo max.
 */
package projects.common.utils;

public class IntKeyedHashFunc {
	int k;
	int max;

	public IntKeyedHashFunc(int key, int max) {
		this.max = max;
		this.k = 0x7ed55d16;

		// k is seeded first because round already reads it while the key is being mixed.
		this.k = this.fullhash(key);
	}

	public int hash(int a) {
		return Math.abs(this.round(a)) % max;
	}

	public int fullhash(int a) {
		return this.round(a);
	}

	private int round(int a) {
		a = (a + 0x7ed55d16) + (a << 12);
		a = (a ^ 0xc761c23c) ^ (a >> 19);
		a = (a + 0x165667b1 ) + (a << 5);
		a = (a - 0x2c5d9b94) ^ (k ^ 0xc0276ee7) ^ (a << 9); // NB, k is fixed in the constructor
		a = (a - 0x028fb93b) + (a << 3);
		a = (a ^ 0xb55a4f09) ^ (a >> 16);

		return a;
	}
}
