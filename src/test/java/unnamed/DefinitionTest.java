/*
 * Writes a built cache to a temporary directory, opens it, loads the sequence and frame tables,
 * and checks that spot animation 0 places vertex 1 differently at frame 0 and at frame 1.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class DefinitionTest
{
	@Test
	void aSpotAnimationIsPosedByTheFramesOfItsSequence() throws Exception
	{
		File dir = Files.createTempDirectory("cache").toFile();
		UpdateServer.writeCache(dir, CacheContent.build());
		CacheSetup.prepare(dir);
		ArchiveStore.open();
		AnimationTable.sequences = SequenceCache.getInstance();
		AnimationTable.frames = SeqFrameLoader.create(SeqGroupTable.create());

		SpotAnim spotAnim = SpotAnim.getSpotAnim(0);
		Model still = spotAnim.getUnlitModel(0);
		Model turned = spotAnim.getUnlitModel(1);
		// Frame 1 turns the pyramid a quarter about its labelled vertices' middle (0, 24, 0).
		assertArrayEquals(new int[]{-40, 40, -40}, new int[]{still.verticesX[1], still.verticesY[1], still.verticesZ[1]});
		// Turning (x, z) = (-40, -40) a quarter about y gives (-40, 40); y stays 40.
		assertArrayEquals(new int[]{-40, 40, 40}, new int[]{turned.verticesX[1], turned.verticesY[1], turned.verticesZ[1]});
	}
}
