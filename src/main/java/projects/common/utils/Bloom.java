/*
 * Bit-array Bloom filter of integers: each value is first scrambled by a randomly keyed hash, then
 * hsize hash functions keyed 0 to hsize-1 each set or test one bit. falsePositiveChance raises the
 * share of set bits to the hsize power; for example, half the bits set with 3 functions gives
 * 0.125.
 */
package projects.common.utils;

import sinalgo.tools.statistics.UniformDistribution;

public class Bloom {

	private int size;
	private int hsize;
	private byte[] array;
	private IntKeyedHashFunc[] h;
	private IntKeyedHashFunc h_hack;

	public Bloom(int size, int hsize) {
		// Hash values stay below the undivided size, so bits land only in the first size/8 bytes,
		// which are all that fill and display scan.
		this.size = size/8;
		this.hsize = hsize;
		
		array = new byte[size];

		h = new IntKeyedHashFunc[hsize];
		h_hack = new IntKeyedHashFunc((int)UniformDistribution.nextUniform(0, Integer.MIN_VALUE),0);
		for(int i=0; i<hsize; i++) {
			h[i] = new IntKeyedHashFunc(i,size);
		}
	}


	public void add(int val) {
		// this is needed due to a weak k-truly-independent hash
		val = h_hack.fullhash(val);

		for(int i=0; i<hsize; i++) {
			int hval = h[i].hash(val);
			// Byte index is hval/8 and bit index hval%8; for example, hval 19 sets bit 3 of byte
			// 2.
			array[hval/8] |= 1 << (hval%8); 
		}
	}

	public boolean isin(int val) {
		val = h_hack.fullhash(val);
		boolean found = true;
		for(int i=0; i<hsize; i++) {
			int hval = h[i].hash(val);
			found = found && ((array[hval/8] & (1 << (hval%8))) != 0);
		}
		return found;
	}

	public void display() {
		for(int i=0; i<size ; i++) { 
			for(int j=0; j<8 ; j++)
				if((array[i] & (1 << j)) != 0)
					System.out.print("1");
				else 
					System.out.print("O");
			System.out.print("\n");
		}
	}

	public float fill() {
		int ones = 0;

		for(int i=0; i<size ; i++) {
			for(int j=0; j<8 ; j++)
				if((array[i] & (1 << j)) != 0)
					ones++;
		}

		return ones;
	}

	public float fillquota() {
		return fill()/(float)(size*8);
	}

	public double falsePositiveChance() {
		return Math.pow(fillquota(), hsize);
	}
}
