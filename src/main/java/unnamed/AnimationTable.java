package unnamed;

import java.util.List;
import java.util.Map;

import com.client.definitions.SeqFrame;
import com.client.osrs.OSRSCacheLoader;

/**
 * A sequence definition (an animation): its frames and how long each is shown.
 */
public class AnimationTable
{
	/**
	 * The cache's sequences and the frames they refer to, set when the definitions are loaded.
	 */
	public static SequenceCache sequences;
	public static SeqFrameLoader frames;

	public int id;
	/**
	 * Frame ids: the frame group in the high 16 bits, the frame file in the low 16.
	 */
	public int[] frameIDs;
	public int[] frameLengths;
	public int loopOffset = -1;
	public int[] interleaveOrder;
	/**
	 * The vertex labels listed in {@link #interleaveOrder}, by label.
	 */
	public boolean[] interleaveMask;
	public int priority;
	public int replyMode;
	public int skeletalId = -1;
	public int skeletalLength;
	/**
	 * The sounds of the frames, which the audio manager queues: per frame the sounds to pick one from
	 * by weight, or a packed sound code (range in the low 4 bits, loops in bits 4 to 6, the sound id
	 * from bit 8).
	 */
	Map<Integer, List<SoundEffectEntry>> soundEffects;
	int[] soundCodes;
	/**
	 * The first and last tick of a frame set.
	 */
	public int minFrame;
	public int maxFrame;

	/**
	 * A built-in sequence when one has this id, else the cache's; null when neither has it.
	 */
	public static AnimationTable getAnimation(int id)
	{
		// A built-in sequence comes before the cache's sequence with the same id.
		AnimationTable custom = OSRSCacheLoader.getCustomSeqDef(id);
		if (custom != null)
		{
			return custom;
		}
		// Null as well before the sequence cache is set.
		return sequences == null ? null : sequences.getSequence(id);
	}

	public void setId(int id)
	{
		this.id = id;
	}

	/**
	 * Completes a decoded definition: empty frame tables when it lists no frames, and the label mask
	 * of the interleave order.
	 */
	public void postDecode()
	{
		// Empty tables, so that getFrameCount and loopLength work on a definition with no frames.
		if (frameIDs == null)
		{
			frameIDs = new int[0];
			frameLengths = new int[0];
		}
		if (isFrameSet())
		{
			minFrame = 0;
			// Ticks run from 0 to skeletalLength - 1; with a length of 0, maxFrame is -1.
			maxFrame = skeletalLength - 1;
		}
		if (interleaveOrder != null)
		{
			// 256 entries, so every label in interleaveOrder must be 0 to 255 or the loop throws.
			interleaveMask = new boolean[256];
			for (int label : interleaveOrder)
			{
				interleaveMask[label] = true;
			}
		}
	}

	public boolean isEmpty()
	{
		// Empty only when it has no frames and is not a frame set.
		return (frameIDs == null || frameIDs.length == 0) && skeletalId == -1;
	}

	/**
	 * A copy of the model posed at {@code frame} of this sequence; the copy shares the colours and
	 * textures, the vertices are its own.
	 */
	public Model transformSpotAnimationModel(Model model, int frame)
	{
		// The given model is never posed; the copy is returned unposed when there is no frame to
		// use.
		Model posed = new Model(true, true, false, model);
		// Checks that the modulo below never divides by zero: a frame set needs skeletalLength >
		// 0, a frame list at least one frame.
		if (frames != null && (isFrameSet() ? skeletalLength > 0 : frameIDs != null && frameIDs.length > 0))
		{
			// floorMod wraps any frame, negative ones too, into range: with 5 frames, frame 7 is
			// frame 2 and frame -1 is frame 4.
			SeqFrame pose = frames.forID(isFrameSet() ? mapFrame(Math.floorMod(frame, skeletalLength))
				: frameIDs[Math.floorMod(frame, frameIDs.length)]);
			if (pose != null)
			{
				posed.animate(pose);
			}
		}
		return posed;
	}

	public Map<Integer, List<SoundEffectEntry>> getSoundEffects()
	{
		return soundEffects;
	}

	public int[] getSoundCodes()
	{
		return soundCodes;
	}

	public int[] getFrameIDs()
	{
		return frameIDs;
	}

	public int getFrameCount()
	{
		// Throws if frameIDs is null; postDecode makes sure it is not.
		return frameIDs.length;
	}

	/**
	 * How many client cycles frame {@code frame} is shown.
	 */
	public int getFrameLength(int frame)
	{
		// frame must be a valid index into frameLengths; no check is done here.
		return frameLengths[frame];
	}

	/**
	 * The labels this sequence moves over another one playing with it (its interleave order);
	 * null when it moves them all.
	 */
	public int[] getFrameFlags()
	{
		return interleaveOrder;
	}

	/**
	 * How many frames a sequence that loops steps back after its last frame: the frames from the
	 * loop offset on; 0 when it does not loop (it ends after its last frame).
	 */
	public int loopLength()
	{
		// Example: 10 frames with loopOffset 6 give 4.
		return loopOffset == -1 ? 0 : frameIDs.length - loopOffset;
	}

	/**
	 * Whether this is a frame set: its frames are the files of frame group {@link #skeletalId},
	 * shown one a cycle for {@link #skeletalLength} cycles, instead of a list of frames.
	 */
	public boolean isFrameSet()
	{
		return skeletalId != -1;
	}

	/**
	 * The frame id that a frame set shows at tick {@code frame}.
	 */
	public int mapFrame(int frame)
	{
		// Example: skeletalId 5 at tick 3 gives 0x50003. The tick must be below 65536, or it runs
		// into the group bits.
		return skeletalId << 16 | frame;
	}

	public int spanLength()
	{
		return skeletalLength;
	}

	/**
	 * The first frame of a frame set.
	 */
	public int getDefaultFrame()
	{
		return mapFrame(0);
	}

	String frameCountText()
	{
		return skeletalLength + " ticks";
	}

	String tickText(int frame)
	{
		return frame + "/" + skeletalLength;
	}
}
