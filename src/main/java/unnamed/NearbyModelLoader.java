/*
 * Gathers the model ids referenced by nearby object files and loads them from an archive in
 * bounded batches, across repeated calls to update. The first call that finds the archive loaded
 * builds a sorted, deduplicated id list. Later calls drop pending ids that have now loaded,
 * request the others again, and top the pending set back up. update returns true once the list is
 * used up and nothing is pending, and getStatus reports progress from the same counters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class NearbyModelLoader {
	private static final int batchLimit = 64;

	private final Archive archive;
	private final byte[][] objectFiles;
	private final int[] squares;
	private final int originX;
	private final int originY;
	private final boolean highDetail;
	private final int[][][] levelData;
	/**
	 * Ids that have been requested but are not loaded yet, kept in insertion order.
	 */
	private final Set<Integer> pending = new LinkedHashSet<>();

	/**
	 * Stays null until buildIndex succeeds, so getStatus also uses it as the "index built" signal.
	 */
	private int[] readyIds;
	private int nextIndex;
	/**
	 * Covers ids that were never requested and pending ids that have since loaded, so it equals
	 * readyIds.length at completion.
	 */
	private int skippedCount;
	private boolean complete;

	NearbyModelLoader(Archive archive, byte[][] objectFiles, int[] squares, int originX, int originY, boolean highDetail, int[][][] levelData) {
		this.archive = archive;
		this.objectFiles = objectFiles;
		this.squares = squares;
		this.originX = originX;
		this.originY = originY;
		this.highDetail = highDetail;
		this.levelData = levelData;
	}

	boolean update() {
		if (this.complete) {
			return true;
		}
		// buildIndex returns false while the archive is unloaded, so a later call retries it.
		if (this.readyIds == null && !this.buildIndex()) {
			return false;
		}
		Iterator<Integer> iterator = this.pending.iterator();
		while (iterator.hasNext()) {
			int pendingId = iterator.next();
			if (this.archive.isLoadedBlock(pendingId)) {
				iterator.remove();
				++this.skippedCount;
				continue;
			}
			// still outstanding: poke the archive again
			this.archive.loadMemory(pendingId);
		}
		// At most 64 ids are outstanding at once; ids already loaded or asked for and still on their
		// way count as skipped and never enter the pending set.
		while (this.nextIndex < this.readyIds.length && this.pending.size() < batchLimit) {
			int nextId = this.readyIds[this.nextIndex++];
			if (this.archive.isLoadedBlock(nextId)) {
				++this.skippedCount;
				continue;
			}
			if (!this.archive.loadMemory(nextId)) {
				++this.skippedCount;
				continue;
			}
			this.pending.add(nextId);
		}
		if (this.nextIndex >= this.readyIds.length && this.pending.isEmpty()) {
			this.complete = true;
			return true;
		}
		return false;
	}

	String getStatus() {
		if (this.readyIds == null) {
			return "checking model index";
		}
		return "loading nearby models " + this.skippedCount + "/" + this.readyIds.length;
	}

	private boolean buildIndex() {
		if (!this.archive.isLoaded()) {
			return false;
		}
		// The TreeSet removes ids repeated across squares.
		Set<Integer> collected = new TreeSet<>();

		// Extra entries in the longer array are ignored: 5 files and 3 squares decode only 3.
		int count = Math.min(this.objectFiles.length, this.squares.length);
		for (int index = 0; index < count; ++index) {
			byte[] data = this.objectFiles[index];
			if (data == null) {
				continue;
			}
			int[] decodedIds = ModelDecoder.decodeIds(data, this.squares[index], this.originX, this.originY, this.highDetail, this.levelData);
			for (int decodedId : decodedIds) {
				if (!ModelLibrary.contains(decodedId) && this.archive.hasGroup(decodedId)) {
					collected.add(decodedId);
				}
			}
		}
		List<Integer> sorted = new ArrayList<>(collected);
		// This replaces the numeric TreeSet order with order by each id's first archive block.
		sorted.sort(Comparator.comparingInt(this.archive::firstBlockOf));
		this.readyIds = sorted.stream().mapToInt(Integer::intValue).toArray();
		return true;
	}
}
