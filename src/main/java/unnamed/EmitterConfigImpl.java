package unnamed;

import java.util.Random;

/**
 * A box emitter: particles spawn anywhere within plus or minus {@code extent} on each axis; a
 * zero extent spawns them on the point itself.
 */
public class EmitterConfigImpl implements EmitterConfig
{
	private final Vector extent;

	public EmitterConfigImpl(Vector extent)
	{
		this.extent = extent;
	}

	@Override
	public Vector transform(Random random)
	{
		// nextFloat is in [0, 1), so each factor is in [-1, 1). For example, an extent of 4 gives
		// offsets from -4 up to just under 4.
		return new Vector(extent.x * (random.nextFloat() * 2 - 1), extent.y * (random.nextFloat() * 2 - 1),
			extent.z * (random.nextFloat() * 2 - 1));
	}
}
