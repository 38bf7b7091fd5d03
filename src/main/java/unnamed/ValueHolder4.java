package unnamed;

/**
 * A surface whose pixel scale can be asked for and read.
 */
public interface ValueHolder4
{
	/** Asks for the given scale; true when it differs from the one asked before. */
	boolean setScale(float[] scale);

	/**
	 * Takes the array to fill, so a caller can reuse its own.
	 */
	float[] getScale(float[] result);

	float[] copyScale(float[] result);

	float[] copyScaleTo(float[] result);

	float[] copyScaleInto(float[] result);
}
