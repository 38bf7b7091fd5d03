package unnamed

import org.slf4j.LoggerFactory

/**
 * The registry fields are public and mutable with no locking, so callers on other threads may see
 * partial updates.
 */
object ReadingCache {
    private val logger = LoggerFactory.getLogger(ReadingCache::class.java)
    @JvmField
    var cachedRegistry1: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry2: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry3: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry4: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry5: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry6: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry7: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry8: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry9: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry10: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry11: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry12: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry13: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry14: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry15: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry16: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry17: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry18: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry19: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry20: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry21: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry22: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry23: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry24: FrameDecoderRegistry? = null
    @JvmField
    var cachedRegistry25: FrameDecoderRegistry? = null

    @JvmField
    var readCounts = HashMap<ClientConstants, Int>()

    @JvmStatic
    fun recordReadings() {
        // Every constant gets an entry on each pass, overwriting the previous count, so the map
        // never holds stale or missing keys once this completes.
        for (d in ClientConstants.values()) {
            // a missing registry or a failed read counts as 0
            val i1 = try {
                // Only cachedRegistry4 is read here; a null registry throws from !! and is caught
                // below, giving 0 for every constant.
                cachedRegistry4!!.readCount(d)
            } catch (e: Exception) {
                0
            }

            readCounts[d] = i1

            // Logging is checked per constant, so one pass logs once for each ClientConstants
            // value.
            if(Settings.verboseLogging) {
                logger.info("{} read -> {}", d.name, i1)
            }
        }
    }

    @JvmStatic
    fun getReadCount(d: ClientConstants): Int {
        // Throws NullPointerException for any constant not yet stored, so recordReadings must run
        // before the first lookup; after it, every ClientConstants value has an entry.
        return readCounts[d]!!
    }
}
