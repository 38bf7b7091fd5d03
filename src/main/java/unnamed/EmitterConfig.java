package unnamed;

import java.util.Random;

/**
 * Where a particle effect spawns its particles, relative to the point it is attached to.
 */
public interface EmitterConfig
{
	/**
	 * A new spawn offset, drawn with {@code random}.
	 */
	Vector transform(Random random);
}
