// Part of the 3D renderer stand-in (the client's renderer is not in the tree): its setup, the
// rotation tables and the drawing distance, and the model entries that SoundSampler reads.
package unnamed;

public final class ClientSetup
{
	/**
	 * The entries of a renderer model that SoundSampler marks (how many, their values, the keys they
	 * are spread by, the marks); the renderer's models are not in the tree, so nothing fills them.
	 */
	public int count;
	public int[] values;
	public int[] keys;
	public int[] result;

	private ClientSetup()
	{
	}

	/**
	 * Fills the renderer's sine and cosine tables (2048 steps a turn, 16.16 fixed point).
	 */
	public static void init()
	{
		for (int i = 0; i < 2048; i++)
		{
			SpriteRenderer.SINE[i] = (int) (65536 * Math.sin(i * Math.PI / 1024));
			SpriteRenderer.COSINE[i] = (int) (65536 * Math.cos(i * Math.PI / 1024));
		}
	}

	/**
	 * Faces farther than this many tiles (128 units each) from the camera are not drawn.
	 */
	public static void setup(int tiles)
	{
		SpriteRenderer.drawDistance = tiles * 128;
	}
}
