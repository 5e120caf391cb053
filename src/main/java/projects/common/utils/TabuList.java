/*
 * Base for the tabu list variants, with a factory. build() checks the static type and size set
 * from configuration, then build(type, size) creates the implementation matching the type, passing
 * size through unchanged.
 */
package projects.common.utils;

public abstract class TabuList {
	public static enum Type {
		INFINITE, BLOOM,  LIST_RAND, LIST_FIFO, LIST_LRU, INVALID
	};
	
	public static int size = -1;
	public static Type type = Type.INVALID;

	public abstract void add (Object e);
	public abstract void remove (Object e);
	public abstract void empty ();

	public static TabuList build() {
		sanity();
		return build(TabuList.type, TabuList.size);
	}
	
	private static void sanity() {
		// Only INFINITE may keep size -1; for example, LIST_FIFO with size -1 throws.
		if(type == Type.INVALID || (type != Type.INFINITE && size < 0))
				throw new RuntimeException("TL params mis-initialized (no sink ?)");
	}

	public static TabuList build(Type type, int size) {
		if(type == Type.BLOOM)
			return new BloomTabuList(size);
		if(type == Type.LIST_LRU)
			return new ArrayLRUTabuList(size);
		if(type == Type.LIST_RAND)
			return new ArrayRandTabuList(size);
		if(type == Type.LIST_FIFO)
			return new ArrayFifoTabuList(size);
		if(type == Type.INFINITE)
			return new PerfectTabuList(0);
		
		// INVALID falls through to here; with assertions off the factory returns null.
		assert(false) : "Unknown tabu list type : " + type;

		return null;
	}
	
	public abstract boolean isin(Object i);
	public abstract int count(Object i);
}
