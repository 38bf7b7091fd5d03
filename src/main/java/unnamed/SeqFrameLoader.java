/*
 * Loads animation frame groups on demand from a static archive into a map keyed by group id, and
 * also steps through a sorted list of group ids one group per call for incremental preloading.
 * forID splits a packed frame id into group and index and loads the group on a miss. loadGroup
 * first tries a whole-group decode and otherwise decodes each file against a base picked by its
 * first two bytes. create sets the shared archive, and until it does, loading does nothing.
 */
package unnamed;

import com.client.definitions.SeqBase;
import com.client.definitions.SeqFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@Getter
public class SeqFrameLoader
{
	/**
	 * A present key means the group is settled, even as an empty list; an absent key makes forID
	 * and loadNext try loading again.
	 */
	private final Map<Integer, List<SeqFrame>> definitions;
	private final SeqGroupTable seqBaseDefs;

	private int position;

	private int[] ids = new int[0];

	/**
	 * Static, so every instance reads the archive that the last create call assigned.
	 */
	private static Archive registry;

	public static Archive getRegistry()
	{
		return registry;
	}

	/**
	 * Example: 0x00030005 gives group 3 and index 5; -1, an unloadable group or an index outside
	 * the list all return null.
	 */
	public SeqFrame forID(int frameId) {
		if(frameId==-1){
			return null;
		}

		// upper 16 bits select the group, lower 16 bits the frame within it
		int groupId=frameId>>>16;
		int index=frameId&65535;
		if(!definitions.containsKey(groupId)){
			loadGroup(groupId);
		}

		List<SeqFrame> frames=definitions.get(groupId);
		return frames!=null&&index>=0&&index<frames.size()?frames.get(index):null;
	}

	public void loadGroup(int groupId)
	{
		if (registry == null)
		{
			return;
		}

		int[] fileIds = registry.getFileIds(groupId);
		if (fileIds == null || fileIds.length == 0)
		{
			// Caching an empty list stops repeated archive lookups for groups with no files.
			definitions.put(groupId, Collections.emptyList());
			return;
		}

		// Nothing is stored on failure, so a later call retries this group.
		if (!registry.loadMemory(groupId))
		{
			return;
		}

		int maxId = -1;

		int i;
		int fileId;
		for (i = 0; i < fileIds.length; ++i)
		{
			fileId = fileIds[i];
			if (fileId > maxId)
			{
				maxId = fileId;
			}
		}

		// Sized maxId + 1 so a file id is its own index, e.g. files {0, 2, 7} give eight slots
		// with nulls in the gaps.
		ArrayList<SeqFrame> frames = new ArrayList(Collections.nCopies(maxId + 1, null));
		Map<Integer, List<SeqFrame>> groupFrames = Collections.singletonMap(groupId, frames);
		LegacyAnimationDecoder decoder = new LegacyAnimationDecoder();
		decoder.beginGroup(groupId);
		boolean incomplete = false;

		for (int j = 0; j < fileIds.length; ++j)
		{
			int frameFileId = fileIds[j];
			byte[] frameBytes = registry.readFile(groupId, frameFileId);
			if (frameBytes == null)
			{
				incomplete = true;
			}
			else if (frameBytes.length >= 3)
			{
				if (LegacyAnimationDecoder.isValidFrameSet(frameBytes))
				{
					List<SeqFrame> decoded = decoder.decodeFrameSet(frameBytes, groupId);
					if (decoded != null)
					{
						// A successful whole-group decode replaces the entry and returns, skipping
						// the remaining files.
						definitions.put(groupId, decoded);
						decoder.reportMismatches();
						if (GameConfig2.verbose)
						{
							long decodedCount = decoded.stream().filter(Objects::nonNull).count();
							Log.debug("[AnimationFrames] group=" + groupId + " format=710 frames=" + decoded.size() + " decoded=" + decodedCount);
						}

						return;
					}

					Log.debug("[AnimationFrames] group=" + groupId + " format=710 decode=failed; trying legacy frames");
				}

				// the first two bytes hold the base id
				int baseId = (frameBytes[0] & 255) << 8 | frameBytes[1] & 255;
				SeqBase base = seqBaseDefs.getGroup(baseId);
				if (base == null)
				{
					if (seqBaseDefs.hasEmptyFrame(baseId))
					{
						incomplete = true;
					}
				}
				else
				{
					decoder.decodeFrame(frameBytes, base, groupFrames, groupId, frameFileId);
				}
			}
		}

		decoder.reportMismatches();
		// An incomplete group stays out of the map so it is loaded again later.
		if (!incomplete)
		{
			definitions.put(groupId, frames);
		}

	}

	public void setIds(Collection<Integer> groupIds) {
		Integer[] sorted=groupIds.toArray(new Integer[0]);
		if(registry!=null){
			// Orders by the archive's first block, breaking ties by id.
			Arrays.sort(sorted,Comparator.comparingInt((Integer id) -> registry.firstBlockOf(id)).thenComparingInt(Integer::intValue));
		}

		this.ids=Arrays.stream(sorted).mapToInt(Integer::intValue).toArray();
		this.position=0;
	}

	public boolean loadNext() {
		if(registry==null){
			return true;
		}else if(this.position<this.ids.length){
			int groupId=this.ids[this.position];
			if(!definitions.containsKey(groupId)){
				loadGroup(groupId);
			}

			// Position only advances once the group is stored, so a false result means the next
			// call retries the same group.
			if(!definitions.containsKey(groupId)){
				return false;
			}else{
				++this.position;
				return true;
			}
		}else{
			return true;
		}
	}

	public boolean isDone()
	{
		return registry == null || this.position >= this.ids.length;
	}

	public int getIdCount()
	{
		return this.ids.length;
	}

	public int getLoadedCount()
	{
		return this.position;
	}

	public static SeqFrameLoader create(SeqGroupTable seqBaseDefs)
	{
		registry = ArchiveStore.frames;
		int groupCount = registry == null ? 0 : registry.getGroupCount();
		return new SeqFrameLoader(new HashMap<>(groupCount), seqBaseDefs);
	}
}
