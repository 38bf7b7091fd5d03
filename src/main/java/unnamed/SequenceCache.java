/*
 * Holds the sequence definitions from archive index 12 in an array indexed by file id. load either
 * decodes every file at once, or, when the salaria.mobile system property is true, returns empty
 * slots plus the archive and a flag array, so that getSequence decodes each id on its first
 * request. A decode failure is logged and leaves its slot null.
 */
package unnamed;

public class SequenceCache {
	
	private AnimationTable[] sequences;
	private Archive archive;
	private boolean[] attempted;
	
	public AnimationTable getSequence(int id) {
		if(id < 0 || id >= sequences.length) {
			return null;
		}
		// attempted is null in eager mode, so the stored slot is returned as is. In lazy mode the
		// flag is set before decoding, so an id that fails is never read again.
		if(attempted != null && !attempted[id]) {
			attempted[id] = true;
			byte[] data = archive.readFile(12, id);
			if(data != null && data.length > 0) {
				try {
					AnimationTable sequence = new AnimationTable();
					sequence.setId(id);
					DefinitionEncoder decoder = new DefinitionEncoder();
					decoder.decode(new Buffer(data), sequence);
					sequence.postDecode();
					sequences[id] = sequence;
				} catch(RuntimeException e) {
					System.err.println("Could not decode sequence " + id + ": " + e.getMessage());
				}
			}
		}
		return sequences[id];
	}
	
	public static SequenceCache getInstance() {
		return load(ArchiveStore.archive);
	}
	
	private static SequenceCache load(Archive archive) {
		int[] ids = archive == null ? null : archive.getFileIds(12);
		int maxId = -1;
		if(ids != null) {
			for(int id : ids) {
				maxId = Math.max(maxId, id);
			}
		}
		// Ids {0, 3, 7} give length 8, and the gaps stay null. With no archive or no ids, maxId
		// stays -1 and the array is empty.
		AnimationTable[] sequences = new AnimationTable[maxId + 1];
		// In mobile mode the definitions are decoded lazily on first request
		if(Boolean.getBoolean("salaria.mobile")) {
			return new SequenceCache(sequences, archive, new boolean[sequences.length]);
		}
		DefinitionCodec decoder = new DefinitionEncoder();
		if(ids != null) {
			for(int id : ids) {
				byte[] data = archive.readFile(12, id);
				if(data != null && data.length != 0) {
					try {
						AnimationTable sequence = new AnimationTable();
						sequence.setId(id);
						decoder.decode(new Buffer(data), sequence);
						sequence.postDecode();
						sequences[id] = sequence;
					} catch(RuntimeException e) {
						System.err.println("Could not decode sequence " + id + ": " + e.getMessage());
					}
				}
			}
		}
		// The count is the array length, which includes the empty slots.
		Log.info("Loaded " + sequences.length + " sequence definitions");
		// The null archive and null flags are what make getSequence skip lazy decoding.
		return new SequenceCache(sequences, null, null);
	}

	public AnimationTable[] getSequences() {
		return sequences;
	}

	public Archive getArchive() {
		return archive;
	}

	public boolean[] getAttempted() {
		return attempted;
	}
	
	public SequenceCache(AnimationTable[] sequences, Archive archive, boolean[] attempted) {
		this.sequences = sequences;
		this.archive = archive;
		this.attempted = attempted;
	}

}
