package unnamed;
import java.util.HashMap;
import java.util.Map;

public final class CompanionInterface extends Widget {

    public static final int TAG_BASE = 61300;
    public static final int TAG_MID = 61310;
    public static final int TAG_HIGH = 61320;
    public static final int TAG_ALT = 61304;

    /**
     * ENTRY_A to ENTRY_H run 63610 to 63617, the KEY_ values 63620 to 63625 and ENTRY_IDS 63630 to
     * 63632, so the three ranges do not overlap.
     */
    public static final int ENTRY_A = 63610;
    public static final int ENTRY_B = 63611;
    public static final int ENTRY_C = 63612;
    public static final int ENTRY_D = 63613;
    public static final int ENTRY_E = 63614;
    public static final int ENTRY_F = 63615;
    public static final int ENTRY_G = 63616;
    public static final int ENTRY_H = 63617;

    public static final int TAG_V = 61350;
    public static final int TAG_W = 61400;
    public static final int TAG_X = 61500;
    public static final int TAG_Y = 61600;
    public static final int TAG_Z = 61700;
    public static final int TAG_B = 61900;
    public static final int TAG_C = 63500;

    private static final int KEY_A = 63620;
    private static final int KEY_B = 63621;
    private static final int KEY_C = 63622;
    private static final int KEY_D = 63623;
    private static final int KEY_E = 63624;
    private static final int KEY_F = 63625;

    private static final int[] ENTRY_IDS = {63630, 63631, 63632};

    private static final int SEED_A = 722180;
    private static final int SEED_B = 1640711;
    private static final int SEED_C = 10116384;
    private static final int SEED_D = 15973707;
    private static final int SEED_E = 14064181;
    private static final int SEED_F = 15849632;
    private static final int SEED_G = 12880707;

    /**
     * Holds the seven TAG_ values from TAG_V to TAG_C in declared order, 61350 up to 63500. Any
     * index into this array follows that order.
     */
    private static final int[] CATEGORY_IDS = {
            TAG_V, TAG_W, TAG_X, TAG_Y, TAG_Z, TAG_B, TAG_C
    };

    // === State ===
    private static Boolean pendingFlag;

    private static Bitmap primaryRoot;
    private static Bitmap rootExpanded;
    private static Bitmap pageFixed;
    private static Bitmap pageExpanded;
    private static Bitmap fifthRoot;
    private static Bitmap heroExpanded;
    private static Bitmap header;
    private static Bitmap bondSigil;
    /**
     * The array length is fixed at three slots, but its elements can still be replaced.
     */
    private static final Bitmap[] rootSprites = new Bitmap[3];
    private static final Map<Long, Bitmap> spritesById = new HashMap<>();
    private static final Map<Long, Bitmap> spritesByKey = new HashMap<>();

    /**
     * The private constructor means no instances are created; everything here is static and
     * shared.
     */
    private CompanionInterface() {
    }

    /**
     * Clears the pending flag and builds every section of the interface.
     */
    public static void load() {
        // The Boolean is reset to null rather than false, so after load it holds neither true nor
        // false until something sets it.
        pendingFlag = null;
        buildRoot();
        buildCompanionPanel();
        buildHubLayout();
        buildLayout();
        buildTrainingQueueWindow();
        buildMiniMePanel();
        addMasteryItems();
        buildTalentScreen();
    }
}
