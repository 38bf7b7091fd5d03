/*
 * Loads identity-kit definitions from the archive on demand and caches each decoded kit by id.
 * Decoding reads opcode-tagged fields into model ids, per-slot models and recolor or retexture
 * pairs. Callers check modelsReady or slotModelsReady before calling buildModel or buildSlotModel,
 * because those fetch models through Model.getModel. Both builders apply the same recolor and
 * retexture lists.
 */
package unnamed;

public final class IdentityKit extends DualNode {

	public static void loadAll() {
		length = ArchiveStore.archive.fileCount(ConfigGroup.IDENTKIT);
		System.out.println("Loaded [" + length + "] Identity Kits");
	}

	public static IdentityKit get(int id) {
		IdentityKit kit = (IdentityKit) cache.get(id);
		if (kit == null) {
			byte[] bs = ArchiveStore.archive.getFile(ConfigGroup.IDENTKIT, id);
			kit = new IdentityKit();
			// When the archive has no file for the id, an empty kit is returned and not cached, so
			// a later call asks the archive again.
			if (bs == null)
				return kit;
			kit.decode(new Buffer(bs));
			cache.put(kit, id);
		}
		return kit;
	}

	public static int length = 0;
	public static HashTable cache = new HashTable(64);
	public static IdentityKit[] instances;

	public boolean modelsReady() {
		if (modelIds == null)
			return true;
		boolean ready = true;
		for (int i = 0; i < modelIds.length; ++i)
			if (!Model.isModelReady(modelIds[i]))
				ready = false;
		return ready;
	}

	public int[] getModelIds() {
		return modelIds == null ? new int[0] : modelIds.clone();
	}

	public Model buildModel() {
		if (modelIds == null)
			return null;
		Model[] models = new Model[modelIds.length];
		for (int i = 0; i < modelIds.length; ++i)
			models[i] = Model.getModel(modelIds[i]);
		Model model;
		if (models.length == 1)
			model = models[0];
		else
			model = new Model(models.length, models);
		if (recolorSrc != null)
			for (int i = 0; i < recolorSrc.length; ++i)
				model.recolor(recolorSrc[i], recolorDst[i]);
		if (textureSrc != null)
			for (int i = 0; i < textureSrc.length; ++i)
				model.retexture(textureSrc[i], textureDst[i]);
		return model;
	}

	public boolean slotModelsReady() {
		boolean ready = true;
		for (int i = 0; i < modelSlots.length; ++i)
			if (modelSlots[i] != -1 && !Model.isModelReady(modelSlots[i]))
				ready = false;
		return ready;
	}

	public Model buildSlotModel() {
		Model[] models = new Model[modelSlots.length];
		int count = 0;
		for (int i = 0; i < modelSlots.length; ++i)
			if (modelSlots[i] != -1)
				models[count++] = Model.getModel(modelSlots[i]);
		// Unlike buildModel, this always merges, even for zero or one slot. Count covers only
		// slots other than -1, so unset slots leave no gaps in the array.
		Model model = new Model(count, models);
		if (recolorSrc != null)
			for (int i = 0; i < recolorSrc.length; ++i)
				model.recolor(recolorSrc[i], recolorDst[i]);
		if (textureSrc != null)
			for (int i = 0; i < textureSrc.length; ++i)
				model.retexture(textureSrc[i], textureDst[i]);
		return model;
	}

	private IdentityKit() {
		headIndex = -1;
		members = false;
	}

	private void decode(Buffer r) {
		while (true) {
			// A definition is a run of opcode-tagged fields ended by opcode 0. Opcodes 2 and 5
			// both fill modelIds, as smarts or as full ints, and whichever comes later replaces
			// the earlier one.
			int opcode = r.readUnsignedByte();
			if (opcode == 0)
				 break;
			if (opcode == 1) {
				headIndex = r.readUnsignedByte();
			} else if (opcode == 2) {
				int count = r.readUnsignedByte();
				modelIds = new int[count];
				for (int i = 0; i < count; ++i)
					modelIds[i] = r.readSmart();
			} else if (opcode == 5) {
				int count = r.readUnsignedByte();
				modelIds = new int[count];
				for (int i = 0; i < count; ++i)
					modelIds[i] = r.readInt();
			} else if (opcode == 3) {
				members = true;
			} else if (opcode == 40) {
				int count = r.readUnsignedByte();
				recolorSrc = new short[count];
				recolorDst = new short[count];
				for (int i = 0; i < count; ++i) {
					recolorSrc[i] = (short) r.readShort();
					recolorDst[i] = (short) r.readShort();
				}
			} else if (opcode == 41) {
				int count = r.readUnsignedByte();
				textureSrc = new short[count];
				textureDst = new short[count];
				for (int i = 0; i < count; ++i) {
					textureSrc[i] = (short) r.readShort();
					textureDst[i] = (short) r.readShort();
				}
			} else {
				if (opcode >= 60 && opcode < 70) {
					// Opcodes 60 to 69 set slots 0 to 9 from a smart, and 70 to 79 set the same
					// slots from an int; for example, opcode 73 sets modelSlots[3].
					modelSlots[opcode - 60] = r.readSmart();
				} else if (opcode >= 70 && opcode < 80) {
					modelSlots[opcode - 70] = r.readInt();
				} else {
					if (GameConfig2.verbose)
						System.err.println("Unsupported identity-kit opcode " + opcode);
					// skip whatever is left of this definition
					r.pos = r.payload.length;
					return;
				}
			}
		}
	}

	public int headIndex;
	public boolean members;
	private int[] modelIds;
	/**
	 * These six-entry defaults are replaced when opcode 40 appears; without it, the builders run
	 * six recolor calls on the zero entries.
	 */
	private short[] recolorSrc = new short[6];
	private short[] recolorDst = new short[6];
	private short[] textureSrc;
	private short[] textureDst;
	/**
	 * A value of -1 marks an empty slot, which slotModelsReady and buildSlotModel skip.
	 */
	private final int[] modelSlots = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
}
