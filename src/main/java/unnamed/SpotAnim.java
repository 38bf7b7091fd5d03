/*
 * Defines spot-animation configs. Each entry names a model, an optional animation sequence, scale,
 * quarter-turn rotation, lighting offsets and recolor/retexture pairs, all decoded from a byte
 * stream of opcodes. getSpotAnim loads configs from the archive into a shared cache keyed by id.
 * initDefaults adds entries built in code or decoded from hex strings, and registers custom
 * sequence definitions with the cache loader. Rendering runs from getModel (the recolored base
 * model, cached per spot-anim id in modelCache) through buildModel (animated, rotated, scaled) to
 * getLitModel or buildSpotModel. initDefaults copies fields from entries 2852, 2855 and 2850 via
 * getSpotAnim, so those copies only carry real values if the archive can serve them then.
 */
package unnamed;

import com.client.osrs.OSRSCacheLoader;

public final class SpotAnim extends DualNode {

    /**
     * One table holds three kinds of entry under their id: entries decoded from the archive,
     * placeholders for missing configs, and entries defined in code.
     */
    public static HashTable cache = new HashTable(256);

    private static final long RETRY_DELAY_NANOS = 1000000000L;
    /**
     * Set only after every default is registered, so a throw partway through lets the next
     * initDefaults call run the whole sequence again.
     */
    private static boolean initialized;
    /**
     * These stay null unless opcode 41 is decoded or createSpotAnim fills them, which is why
     * getModel checks retextureDst before use.
     */
    public short[] retextureDst;
    public short[] retextureSrc;
    public final int flags = 9;

    /**
     * Key for both cache and modelCache, so the base model is cached per spot-anim and not per
     * model id.
     */
    public int id;

    /**
     * -1 means no model: getModel and every builder above it then return null.
     */
    private int modelId;

    public int animationId;

    /**
     * Resolved from animationId as soon as opcode 2 is decoded or createSpotAnim runs; null when
     * the id is -1.
     */
    public AnimationTable animation;

    /**
     * Defaults to six zero entries, and getModel skips zero sources, so an entry without opcode 40
     * applies no recolor.
     */
    public int[] recolorSrc;

    public int[] recolorDst;

    /**
     * 128 is unit scale; buildModel calls scale only when either value differs from 128.
     */
    public int resizeX;
    public int resizeY;
    /**
     * buildModel acts only on 90, 180 and 270; any other value leaves the model unrotated.
     */
    public int rotation;
    /**
     * ambient and contrast are offsets added to the base light values 64 and 850 in getLitModel.
     */
    public int ambient;
    public int contrast;

    public boolean alwaysOnTop;
    /**
     * Among an actor's pending entries ({@link Actor2#spawnSpotAnim}) an entry goes in front of
     * the last one of lower or equal order, and with four pending the heaviest is dropped.
     */
    public int order;
    public short weight;
    /**
     * Marks a placeholder created because the archive gave no bytes; retryAt is in System.nanoTime
     * units.
     */
    private boolean unavailable;
    private long retryAt;

    /**
     * Returns the cached entry, or decodes one from the archive. A missing config still yields a
     * non-null placeholder that has default fields and modelId -1.
     */
    public static SpotAnim getSpotAnim(int id) {
        SpotAnim p = (SpotAnim) cache.get(id);
        long nanoTime = System.nanoTime();
        // Entries whose config was missing are reloaded once their retry time has passed.
        if (p == null || p.unavailable && nanoTime >= p.retryAt) {
            // With no archive the bytes are null and the placeholder branch runs; the fileCount
            // call there then throws, and the catch logs -1.
            byte[] bs = ArchiveStore.archive == null ? null : ArchiveStore.archive.getFile(ConfigGroup.SPOTANIM, id);
            // A reload builds a fresh object and puts it under the same id, so a reference held
            // from an earlier lookup keeps the old placeholder.
            p = new SpotAnim();
            p.id = id;
            if (bs != null) {
                p.decode(new Buffer(bs));
                Log.debug("[SpotAnimation] config decoded: id=" + id + ", bytes=" + bs.length + ", model=" + p.modelId + ", animation=" + p.animationId);
            } else {
                p.unavailable = true;
                // A miss at time T is retried by the first lookup at or after T + 1,000,000,000 ns
                // (one second); earlier lookups get the placeholder back.
                p.retryAt = nanoTime + 1000000000L;
                int fileCount;
                try {
                    fileCount = ArchiveStore.archive.fileCount(ConfigGroup.SPOTANIM);
                } catch (Exception e) {
                    fileCount = -1;
                }
                Log.debug("[SpotAnimation] config unavailable: id=" + id + ", group=13, fileCount=" + fileCount + "; retrying in 1s");
            }
            cache.put(p, id);
        }
        return p;
    }

    /**
     * Builds an entry from explicit values without decoding. Its single zero recolor pair is
     * skipped by getModel, while the zero retexture pair is still passed to retexture.
     */
    private static SpotAnim createSpotAnim(int id, int modelId, int animationId, int resizeX, int resizeY, int rotation, int ambient, int contrast) {
        SpotAnim p = new SpotAnim();
        p.id = id;
        p.modelId = modelId;
        p.animationId = animationId;
        p.animation = AnimationTable.getAnimation(animationId);
        p.resizeX = resizeX;
        p.resizeY = resizeY;
        p.rotation = rotation;
        p.ambient = ambient;
        p.contrast = contrast;
        p.recolorSrc = new int[]{0};
        p.recolorDst = new int[]{0};
        p.retextureSrc = new short[]{0};
        p.retextureDst = new short[]{0};
        cache.put(p, id);
        return p;
    }

    public static void initDefaults() {
        if (initialized) {
            return;
        }
        createSpotAnim(3000, 54291, 11491, 128, 128, 0, 0, 0);
        // Each getSpotAnim(2852) here is a cache lookup; the first one may load the entry from the
        // archive.
        createSpotAnim(3001, 60972,
                getSpotAnim(2852).animationId,
                getSpotAnim(2852).resizeX,
                getSpotAnim(2852).resizeY,
                getSpotAnim(2852).rotation,
                getSpotAnim(2852).ambient,
                getSpotAnim(2852).contrast);
        createSpotAnim(3002, 60973,
                getSpotAnim(2855).animationId,
                getSpotAnim(2855).resizeX,
                getSpotAnim(2855).resizeY,
                getSpotAnim(2855).rotation,
                getSpotAnim(2855).ambient,
                getSpotAnim(2855).contrast);
        createSpotAnim(3003, 60972,
                getSpotAnim(2850).animationId,
                getSpotAnim(2850).resizeX,
                getSpotAnim(2850).resizeY,
                getSpotAnim(2850).rotation,
                getSpotAnim(2850).ambient,
                getSpotAnim(2850).contrast);
        // Sequences are registered before the hex entries, and decoding opcode 2 of a hex entry
        // resolves its animation at once through AnimationTable.getAnimation.
        registerSeqDefs();
        registerHexOverrides();
        initialized = true;
    }

    /**
     * Each string is an opcode stream in the format read by decode and must end with a 00
     * terminator. Spaces between byte pairs are allowed because hexToBytes strips them.
     */
    private static void registerHexOverrides() {
        registerSpotAnim(4037, "01 F4 7D 02 38 DF 00");
        registerSpotAnim(4039, "01 F4 7C 02 38 E1 00");
        registerSpotAnim(4043, "01 F5 00 02 38 E5 00");
        registerSpotAnim(4045, "01 F5 08 02 38 E7 00");
        registerSpotAnim(4046, "01 F5 07 02 38 EA 00");
        registerSpotAnim(4047, "01 F5 0A 02 38 E8 00");
        registerSpotAnim(4051, "01 F5 0A 02 38 E9 00");
        registerSpotAnim(4055, "01 F5 0B 02 38 EB 00");
        registerSpotAnim(4056, "01 F5 0B 02 38 EC 04 00 96 05 00 96 07 32 00");
        registerSpotAnim(4057, "01 F5 01 02 38 ED 04 00 96 05 00 96 07 32 00");
        registerSpotAnim(4059, "01 F5 02 02 38 EF 00");
        registerSpotAnim(4169, "02 39 6C 01 F4 AC 00");
        registerSpotAnim(4180, "02 39 76 01 F4 AF 00");
        registerSpotAnim(4182, "02 39 77 01 F4 AF 00");
        registerSpotAnim(4199, "01 F4 6F 02 39 A7 05 00 9C 04 00 9C 00");
        registerSpotAnim(4206, "01 F4 72 02 39 AE 05 00 9C 04 00 9C 00");
        registerSpotAnim(4208, "01 F4 6D 02 39 B4 00");
        registerSpotAnim(4209, "01 E0 66 02 D6 F4 04 02 80 05 02 80 00");
        registerSpotAnim(4211, "02 39 BD 01 F4 A7 00");
        registerSpotAnim(4213, "01 F4 C4 02 39 CA 04 00 B4 05 00 B4 00");
        registerSpotAnim(4214, "01 F4 C5 02 39 C9 04 00 96 05 00 96 08 F4 07 23 00");
        registerSpotAnim(4217, "01 F4 C0 02 39 CB 04 00 96 05 00 96 00");
        registerSpotAnim(4271, "01 F5 24 02 3A 24 00");
        registerSpotAnim(4374, "01 F4 A3 02 3A 8B 07 0A 08 64 04 00 64 05 00 64 00");
        registerSpotAnim(4376, "01 F4 A1 02 3A 91 07 1E 08 64 00");
        registerSpotAnim(4380, "01 E0 7A 02 3A 8E 07 14 08 9C 04 00 80 05 00 80 00");
        registerSpotAnim(25000, "01 F4 70 02 39 A8 00");
        registerSpotAnim(25001, "01 F4 71 02 39 A9 05 00 9C 04 00 9C 00");
        registerSpotAnim(25002, "01 F4 6C 02 39 AA 05 00 9C 04 00 9C 00");
        registerSpotAnim(25003, "01 F5 0D 02 39 DF 07 1E 08 64 05 00 53 04 00 53 00");
        registerSpotAnim(25004, "01 F5 0C 02 39 E1 07 1E 08 64 05 00 53 04 00 53 00");
        registerSpotAnim(25005, "01 E0 74 02 D7 0C 07 1E 08 64 00");
        registerSpotAnim(25006, "01 F4 E2 02 3A 2E 05 00 C8 04 00 C8 00");
        registerSpotAnim(25007, "01 F4 74 02 3A 3B 28 02 6B D4 53 B1 00 00 53 B7 00");
        registerSpotAnim(25008, "01 F4 E4 02 39 E9 00");
        registerSpotAnim(25009, "01 F4 E4 02 39 E9 06 00 5A 00");
        registerSpotAnim(25010, "01 F4 E4 02 39 E9 06 00 B4 00");
        registerSpotAnim(25011, "01 F4 E4 02 39 E9 06 01 0E 00");
        registerSpotAnim(25012, "01 F4 E4 02 39 E2 00");
        registerSpotAnim(25013, "01 F4 E4 02 39 E3 00");
        registerSpotAnim(4228, "01 F5 0E 02 39 E0 07 0A 08 64 05 00 53 04 00 53 00");
        registerSpotAnim(4229, "01 E0 72 02 D7 0D 07 0A 08 3C 05 00 8C 04 00 8C 00");
        registerSpotAnim(4230, "01 E0 73 02 D7 0E 07 0A 08 3C 00");
    }

    /**
     * Each string is decoded by DefinitionEncoder into a fresh AnimationTable; the sequence format
     * is not read in this class.
     */
    private static void registerSeqDefs() {
        registerSeqDef(55018,
                "02000B01000B00010001000100010001000100010001000100010001000100020003000400050006000700080009000A000B1D961D961D961D961D961D961D961D961D961D961D9600");
        registerSeqDef(55024,
                "01001100010001000100010001000100020002000200020002000200020003000300030004000100020003000400050006000700080009000A000B000C000D000E000F0010001120B320B320B320B320B320B320B320B320B320B320B320B320B320B320B320B320B300");
        registerSeqDef(55028,
                "01000D00050005000500050005000500070007000700070009000A000D00010008000200090003000A0004000B0005000C0006000D000726EB26EB26EB26EB26EB26EB26EB26EB26EB26EB26EB26EB26EB00");
        registerSeqDef(55029,
                "01000D00050005000500050005000500070007000700070009000A004900010008000200090003000A0004000B0005000C0006000D000726EB26EB26EB26EB26EB26EB26EB26EB26EB26EB26EB26EB26EB00");
        registerSeqDef(55030,
                "01000D00050005000500050005000500070007000700070009000A006700010008000200090003000A0004000B0005000C0006000D000726EB26EB26EB26EB26EB26EB26EB26EB26EB26EB26EB26EB26EB00");
        registerSeqDef(55033,
                "01000D00040004000400040004000400040004000400040004000400040000000000000000000000000000000000000000000000000000281628142817280F2812280E28182813280D28152811280C281000");
        registerSeqDef(55035,
                "02001C050401001C0003000200020002000200020002000200020002000200020003000200020002000200020002000200020002000200020002000200030003000F0010001100120013001400150016001700180019001A001B001C001D001E001F0020002100220023002400250026002700280029002A0AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC20AC200");
        registerSeqDef(55036,
                "05010100000D01F500000F000000B400");
        registerSeqDef(55037,
                "01000F00040004000400040004000400040004000400040004000400040004000400010003000500070009000B000D000F00110013001500170019001B001D1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C00");
        registerSeqDef(55038,
                "0200100100100002000200020002000200020002000200020002000200020002000200020002000100090005000A0002000B0006000C0003000D0007000E0004000F000800101F2B1F2B1F2B1F2B1F2B1F2B1F2B1F2B1F2B1F2B1F2B1F2B1F2B1F2B1F2B1F2B00");
        registerSeqDef(55039,
                "01002000030003000300030003000300030003000300030003000300030003000300030003000300030003000300030003000300030003000300030003000300030003000100110009001200050013000A001400030015000B001600060017000C001800020019000D001A0007001B000E001C0004001D000F001E0008001F00100020177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C177C00");
        registerSeqDef(55040,
                "0100060005000500050005000500050001000200030004000500061A6A1A6A1A6A1A6A1A6A1A6A00");
        registerSeqDef(55041,
                "020001050903280102090B0D0F11132527292B2DA8A9ABACAEAFB1B2B4B5B7B8BABCBDBFC0C5C6C7CDCFD0DBDCDDDE01001400030003000300030003000300030003000300030003000300030003000300030003000300030003000100020003000400050006000700080009000A000B000C000D000E000F00100011001200130014266D266D266D266D266D266D266D266D266D266D266D266D266D266D266D266D266D266D266D266D00");
        registerSeqDef(55042,
                "01000A0003000300030003000300030003000300030003000100020003000400050006000700080009000A266326632663266326632663266326632663266300");
        registerSeqDef(55044,
                "01000A0003000300030003000300030003000300030003000100020003000400050006000700080009000A1F1C1F1C1F1C1F1C1F1C1F1C1F1C1F1C1F1C1F1C00");
        registerSeqDef(55048,
                "01002E0002000200020002000200020002000200020002000200020002000200020002000200020002000200020002000200020002000200020002000200020002000200020002000200020002000200020002000200020002000200020002000100020003000400050006000700080009000A000B000C000D000E000F0010001100120013001400150016001700180019001A001B001C001D001E001F0020002100220023002400250026002700280029002A002B002C002D002E265026502650265026502650265026502650265026502650265026502650265026502650265026502650265026502650265026502650265026502650265026502650265026502650265026502650265026502650265026502650265000");
        registerSeqDef(55049,
                "0100030005000500050001000200031E101E101E1000");
        registerSeqDef(55050,
                "01000F00040004000400040004000400040004000200020002000200020002000200010003000500070009000B000D000F00110013001500170019001B001D1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C1A6C00");
        registerSeqDef(55052,
                "0100100003000300030003000300030003000300030003000300030003000300030003000100020003000400050006000700080009000A000B000C000D000E000F0010008200820082008200820082008200820082008200820082008200820082008200");
        registerSeqDef(55053,
                "0100100003000300030003000300030003000300030003000300030003000300030003000100020003000400050006000700080009000A000B000C000D000E000F0010011701170117011701170117011701170117011701170117011701170117011700");
        registerSeqDef(55054,
                "0B0101000F000200020002000200020002000200020002000200020002000200020002000100020003000400050006000700080009000A000B000C000D000E000F00F000F000F000F000F000F000F000F000F000F000F000F000F000F000F000");
        registerSeqDef(55055,
                "01000A00030003000300030003000300030003000300030011000A0009000B000F0013001200110010000C379A379A379A379A379A379A379A379A379A379A00");
        registerSeqDef(55056,
                "02000601000600050005000500050005000500030002000600040009000137993799379937993799379900");
        registerSeqDef(55057,
                "01000600050005000500050005000500020003000400050006000737983798379837983798379800");
        registerSeqDef(55058,
                "010004000100020002001E0003000100080002379737973797379700");
    }

    /**
     * The id is set before decoding and postDecode runs after it; the finished table is then
     * handed to OSRSCacheLoader.
     */
    private static void registerSeqDef(int id, String s) {
        AnimationTable table = new AnimationTable();
        table.setId(id);
        new DefinitionEncoder().decode(new Buffer(hexToBytes(s)), table);
        table.postDecode();
        OSRSCacheLoader.registerCustomSeqDef(table);
    }

    /**
     * The entry bypasses the archive and keeps unavailable false, so getSpotAnim returns it
     * without any reload attempt.
     */
    private static void registerSpotAnim(int id, String s) {
        SpotAnim p = new SpotAnim();
        p.id = id;
        p.decode(new Buffer(hexToBytes(s)));
        cache.put(p, id);
    }

    /**
     * Only spaces are removed. An odd digit count is rejected, and any non-hex pair makes parseInt
     * throw NumberFormatException. Example: "0A FF" becomes "0AFF" and then {10, -1}, since 0xFF
     * cast to byte is -1.
     */
    private static byte[] hexToBytes(String s) {
        String digits = s.replace(" ", "");
        if ((digits.length() & 1) != 0) {
            throw new IllegalArgumentException("Odd-length hex data");
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
        }

        return bytes;
    }

    /**
     * Reads one opcode byte, then that opcode's operands, and repeats until it reads 0. There is
     * no end-of-buffer check, so the stream must carry its terminator. An unknown opcode is
     * printed, and the next byte is read as an opcode.
     */
    private void decode(Buffer r) {
        do {
            int opcode = r.readUnsignedByte();
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                modelId = r.readUnsignedShort();
                // 65535, the unsigned-short maximum, is the "none" value and becomes -1.
                if (modelId == 65535) {
                    modelId = -1;
                }
                continue;
            }
            if (opcode == 2) {
                animationId = r.readUnsignedShort();
                if (animationId == 65535) {
                    animationId = -1;
                }
                // Overwriting animationId with a later opcode 2 also replaces the resolved table,
                // so the two always match.
                animation = animationId < 0 ? null : AnimationTable.getAnimation(animationId);
                continue;
            }
            if (opcode == 3) {
                // Opcode 3 carries a full 32-bit model id with no sentinel, unlike opcode 1.
                modelId = r.readInt();
                continue;
            }
            if (opcode == 4) {
                resizeX = r.readUnsignedShort();
                continue;
            }
            if (opcode == 5) {
                resizeY = r.readUnsignedShort();
                continue;
            }
            if (opcode == 6) {
                rotation = r.readUnsignedShort();
                continue;
            }
            if (opcode == 7) {
                ambient = r.readUnsignedByte();
                continue;
            }
            if (opcode == 8) {
                contrast =  r.readUnsignedByte();
                continue;
            }
            if (opcode == 10) {
                // A flag opcode with no operand bytes.
                alwaysOnTop = true;
                continue;
            }
            if (opcode == 40) {
                // One count byte, then count pairs of unsigned shorts. The new arrays replace the
                // six-entry defaults, and a count of 0 leaves them empty.
                int count = r.readUnsignedByte();
                recolorSrc = new int[count];
                recolorDst = new int[count];
                for (int i1 = 0; i1 < count; i1++) {
                    recolorSrc[i1] = r.readUnsignedShort();
                    recolorDst[i1] = r.readUnsignedShort();
                }
                continue;
            }
            if (opcode == 41) {
                int count = r.readUnsignedByte();
                retextureSrc = new short[count];
                retextureDst = new short[count];
                for (int i1 = 0; i1 < count; i1++) {
                    // The cast stores values above 32767 as negatives; the bit pattern is
                    // unchanged.
                    retextureSrc[i1] = (short) r.readUnsignedShort();
                    retextureDst[i1] = (short) r.readUnsignedShort();
                }
                continue;
            }
            System.out.println("Error unrecognised spotanim config code: " + opcode);
        } while (true);
    }

    /**
     * The first call fetches the model by modelId, applies recolors and retextures, and stores the
     * result under this entry's id. Later calls return that stored model, so the edits run once
     * per id.
     */
    public Model getModel() {
        if (modelId < 0) {
            return null;
        }
        Model model = (Model) modelCache.get(id);
        if (model != null) {
            return model;
        }
        Model model2 = Model.getModel(modelId);
        if (model2 == null) {
            return null;
        }
        // The loop runs over recolorSrc's length, so recolorDst must be at least as long; decode,
        // the constructor and createSpotAnim all allocate them equal.
        for (int i = 0; i < recolorSrc.length; i++) {
            if (recolorSrc[i] != 0)
                model2.recolor(recolorSrc[i], recolorDst[i]);
        }
        if (retextureDst != null) {
            for (int i = 0; i < retextureDst.length; i++) {
                model2.retexture(retextureSrc[i], retextureDst[i]);
            }
        }
        modelCache.put(model2, id);
        return model2;
    }

    /**
     * Example: ambient 10 and contrast 100 light the model with 74 and 950; the other light
     * arguments are fixed in code.
     */
    public Model getLitModel(int frame, int orientation) {
        Model model = buildModel(frame, orientation);
        if (model == null) {
            return null;
        }
        model.light(64 + ambient, 850 + contrast, -30, -50, -30, true);
        return model;
    }

    /**
     * The lit model at {@code frame}, raised {@code height} units above the actor's feet.
     */
    public Model buildSpotModel(int frame, int height) {
        Model model = getLitModel(frame, 0);
        if (model != null) {
            for (int i = 0; i < model.vertexCount; i++) {
                // Subtracting from Y is what raises the model here; height 100 moves a vertex at Y
                // = 0 to -100.
                model.verticesY[i] -= height;
            }
        }
        return model;
    }

    public Model getUnlitModel(int frame) {
        return buildModel(frame, 0);
    }

    /**
     * Order of steps: base model, animation frame (or a new Model built from the base),
     * orientation, scale, quarter-turn rotation. Returns null if either model step fails.
     */
    private Model buildModel(int frame, int orientation) {
        Model model = getModel();
        if (model == null) {
            return null;
        }
        AnimationTable anim = this.animation;
        // An animation with frames transforms the base model to the given frame; with no animation
        // or an empty one, the frame argument is ignored.
        Model model2 = anim != null && !anim.isEmpty()
            ? (Model) anim.transformSpotAnimationModel(model, frame)
            : new Model(true, true, false, model);
        if (model2 == null) {
            return null;
        }

        if (orientation != 0) {
            // The orientation is negated and applied about the Y axis only.
            model2.rotate(0, -orientation, 0);
        }

        if (resizeX != 128 || resizeY != 128) {
            // resizeX is passed for two axes and resizeY for the third.
            model2.scale(resizeX, resizeX, resizeY);
        }

        // Rotations of 180 and 270 are made by repeating the 90-degree turn two and three times.
        if (rotation == 90) {
            model2.rotateY90();
        } else if (rotation == 180) {
            model2.rotateY90();
            model2.rotateY90();
        } else if (rotation == 270) {
            model2.rotateY90();
            model2.rotateY90();
            model2.rotateY90();
        }

        // The vertex and face group data is dropped from the returned model once the frame has
        // been applied.
        model2.vertexGroups = null;
        model2.faceGroups = null;
        return model2;
    }

    /**
     * Restores the fields the constructor sets, plus rotation, ambient and contrast; retexture
     * arrays, animation and alwaysOnTop are left as they are.
     */
    private void reset() {
        modelId = -1;
        animationId = -1;
        recolorSrc = new int[6];
        recolorDst = new int[6];
        resizeX = 128;
        resizeY = 128;
        rotation = 0;
        ambient = 0;
        contrast = 0;
    }

    /**
     * Defaults match what decode assumes for absent opcodes: no model, no animation, unit scale
     * and six zero recolor pairs.
     */
    public SpotAnim() {
        modelId = -1;
        animationId = -1;
        recolorSrc = new int[6];
        recolorDst = new int[6];
        resizeX = 128;
        resizeY = 128;
    }

    public int getModelId() {
        return modelId;
    }

    public int getId() {
        return id;
    }

    /**
     * Holds at most what a 30-slot HashTable holds, keyed by spot-anim id, and is filled only by
     * getModel.
     */
    public static HashTable modelCache = new HashTable(30);

}
