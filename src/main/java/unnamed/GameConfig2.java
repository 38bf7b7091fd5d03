/*
 * Holds the client's shared settings as static fields: fixed constants for the server address and
 * ports, download and site links, cache and log paths, sprite size and interface colors, plus
 * mutable flags, volumes and counters that other code reads and writes directly. Because every
 * field is static, all readers see one copy, and a change to a non-final field is seen everywhere
 * at once. startTime is fixed when the class is first initialized, and errorLogFile is built from
 * it.
 */
package unnamed;

import java.time.LocalDateTime;

import com.google.gson.JsonObject;

public class GameConfig2 {
    public static final int spriteSize = 128;
    public static boolean verbose = false;
    public static final String serverHost = "203.0.113.19";
    public static final int serverPort = 52778;
    public static final int secondaryPort = 43596;
    public static final int bitDepth = 16;

    public static final String downloadUrl = "https://files.example/play/rl/rlbeta0.024.7z";
    public static boolean updateEnabled = true;
    public static final String worldName = "Salaria";
    public static final String websiteUrl = "https://game-site.example";
    /**
     * Stays null until other code assigns parsed data, so readers must check for null first.
     */
    public static JsonObject configData = null;

    public static final String cacheDirectory = "local_cache";
    public static final String itemSpritesPath = "item_sprites/";
    /**
     * Size of the item stats table; 0 or less leaves ItemStats its default size.
     */
    public static int maxItems;
    public static boolean developerMode = false;

    public static boolean fullscreen = false;

    public static boolean initialized;

    public static final LocalDateTime startTime = LocalDateTime.now();

    public static final String errorLogsPath = "error_logs/";

    /**
     * Lowercasing turns the month's enum name into, say, march, and the day is not zero-padded.
     */
    public static String errorLogFile = ("error_log_" + startTime.getYear() + "_" + startTime.getMonth() + "_" + startTime.getDayOfMonth() + ".txt").toLowerCase();

    public static int pendingX;

    public static int scale = 2;
    public static final boolean debugMode = false;
    public static final boolean cachingEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = false;
    public static boolean chatEnabled = false;
    public static boolean showFps;
    public static boolean showNames;
    public static boolean showHealth;
    public static boolean autoRun;
    public static boolean fullBright;
    public static int mouseX;
    public static boolean escClosesInterface;
    public static boolean dialogOpen;
    public static boolean tradeOpen;

    /**
     * Colors are packed as 0xRRGGBB ints with no alpha byte.
     */
    public static final int highlightColor = 0xFFC600;

    public static final int panelColor = 0xC0C0C0;

    public static final int borderColor = 0xCD7F32;

    public static final int selectionColor = 0xFFFF01;

    public static int fx;

    public static int soundVolume = 127;
    public static int effectVolume = 127;

    public static int musicVolume = 127;

    public static boolean vibrationEnabled = true;
}
