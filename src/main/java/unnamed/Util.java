package unnamed;

/**
 * Bit masks for var bits, and the player's variables (varps) as the server sets them.
 */
public final class Util
{
	/**
	 * {@code varbitMasks[n]} keeps the low n + 1 bits.
	 */
	public static final int[] varbitMasks = new int[32];
	public static final Vars vars = new Vars();

	static
	{
		for (int i = 0; i < varbitMasks.length; i++)
		{
			// The shift is done in long so that i = 31 gives 2^32 - 1, which casts to -1 (all 32
			// bits); an int shift by 32 would wrap to 1 and give 0.
			varbitMasks[i] = (int) ((1L << (i + 1)) - 1);
		}
	}

	private Util()
	{
	}

	public static final class Vars
	{
		/**
		 * Fixed at 5000 entries; a varp id of 5000 or more throws.
		 */
		public final int[] values = new int[5000];
	}
}
