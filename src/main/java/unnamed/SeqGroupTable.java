/*
 * Lazily decodes SeqBase groups and caches them in a list indexed by group id. create() stores
 * ArchiveStore.skeletons as the static default registry and presizes the list to its group count.
 * getGroup pads the list and, on an empty slot, loadGroup reads file 0 of that group from the
 * static registry and decodes it with the shared FrameCodec. hasEmptyFrame instead queries the
 * instance registry.
 */
package unnamed;

import com.client.definitions.SeqBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SeqGroupTable {
    private static final FrameCodec frameCodec = new FrameCodec();
    private final List<SeqBase> groups;
    private final Archive registry;

    private static Archive defaultRegistry;

    public SeqBase getGroup(int index) {
        if (index < 0)
            return null;

        // Grow the table so the requested slot exists.
        while (index >= groups.size())
            groups.add(null);

        // A missing or empty file leaves the slot null, so loading is retried on each later call.
        if (groups.get(index) == null) {
            loadGroup(index);
        }
        return groups.get(index);
    }

    public boolean hasEmptyFrame(int groupId) {
		if (registry == null) return false;

		int[] fileIds = registry.getFileIds(groupId);
		if (fileIds == null) return false;

		for (int fileId : fileIds) {
			// True once any file id equals 0; a null registry or null id array gives false.
			if (fileId == 0) return true;
		}
		return false;
	}

    private void loadGroup(int groupId) {
        byte[] data = (defaultRegistry == null) ? null
            : defaultRegistry.readFile(groupId, 0);
        if (data == null || data.length == 0)
            return;

        Buffer r = new Buffer(data);
        SeqBase seq = new SeqBase();
        seq.setGroupId(groupId);
        frameCodec.decode(r, seq);
        groups.set(groupId, seq);
    }

    public static SeqGroupTable create() {
        defaultRegistry = ArchiveStore.skeletons;
        // Without a skeleton archive the list starts empty and grows only through getGroup.
        int count = (defaultRegistry == null) ? 0 : defaultRegistry.getGroupCount();
        List<SeqBase> list = new ArrayList<>(Collections.nCopies(count, null));
        return new SeqGroupTable(list, defaultRegistry);
    }

    public List<SeqBase> getGroups() {
        return groups;
    }

    public Archive getRegistry() {
        return registry;
    }

    public SeqGroupTable(List<SeqBase> groups, Archive registry) {
        this.groups = groups;
        this.registry = registry;
    }

    public static Archive getDefaultRegistry() {
		return defaultRegistry;
	}
}
