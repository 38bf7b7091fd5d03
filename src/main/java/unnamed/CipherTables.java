/*
 * Holds working state as package-private fields and has no methods. Scalar fields start at zero or
 * false. The arrays are final and sized once per instance, so callers change their contents in
 * place rather than replacing them.
 */
package unnamed;

final class CipherTables {
	byte byteTable1[];
	int intTable2;
	int intTable3;
	int intTable4;
	int intTable5;
	byte byteTable6[];
	int intTable7;
	int intTable8;
	int intTable9;
	int intTable10;
	byte byteValue;
	int intTable11;
	boolean flag;
	int intTable12;
	int intTable13;
	int intTable14;
	int intTable14a;
	int intTable14b;
	int intTable14c;
	int intTable14d;
	final int[] intTable15 = new int[256];
	int intTable16;
	final int[] intTable17 = new int[257];
	/**
	 * Static, so one array is shared by every instance. It has no initializer here, so it stays
	 * null until assigned.
	 */
	public static int[] intTable18;
	int intTable19;
	final boolean[] boolTable20 = new boolean[256];
	final boolean[] boolTable21 = new boolean[16];
	final byte byteTable22[] = new byte[256];
	final byte byteTable23[] = new byte[4096];
	final int[] intTable24 = new int[16];
	final byte byteTable25[] = new byte[18002];
	final byte byteTable26[] = new byte[18002];
	final byte[][] byteTable27 = new byte[6][258];
	final int[][] intTable28 = new int[6][258];
	final int[][] intTable29 = new int[6][258];
	final int[][] intTable30 = new int[6][258];
	final int[] intTable31 = new int[6];
	int intTable32;
}
