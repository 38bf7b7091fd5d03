package unnamed;

/**
 * An entry of an actor's pending stack ({@link Actor2#spawnSpotAnim}): its definition and the last
 * values put for it.
 */
public class SpotAnimEntry extends Node2
{
	final SpotAnim definition;
	int cycle;
	int height;
	int facing;
	int offset;

	SpotAnimEntry(SpotAnim definition)
	{
		this.definition = definition;
	}

	void put(int cycle, int height, int facing, int offset)
	{
		// put overwrites all four values, so only the latest put for an entry counts.
		this.cycle = cycle;
		this.height = height;
		this.facing = facing;
		this.offset = offset;
	}
}
