package unnamed

import org.slf4j.LoggerFactory

/**
 * The registry fields are public and mutable with no locking, so callers on other threads may see
 * partial updates.
 */
object ReadingCache {
    private val logger = LoggerFactory.getLogger(ReadingCache::class.java)
    @JvmField
    var cachedRegistry1: Archive? = null
    @JvmField
    var cachedRegistry2: Archive? = null
    @JvmField
    var cachedRegistry3: Archive? = null
    @JvmField
    var cachedRegistry4: Archive? = null
    @JvmField
    var cachedRegistry5: Archive? = null
    @JvmField
    var cachedRegistry6: Archive? = null
    @JvmField
    var cachedRegistry7: Archive? = null
    @JvmField
    var cachedRegistry8: Archive? = null
    @JvmField
    var cachedRegistry9: Archive? = null
    @JvmField
    var cachedRegistry10: Archive? = null
    @JvmField
    var cachedRegistry11: Archive? = null
    @JvmField
    var cachedRegistry12: Archive? = null
    @JvmField
    var cachedRegistry13: Archive? = null
    @JvmField
    var cachedRegistry14: Archive? = null
    @JvmField
    var cachedRegistry15: Archive? = null
    @JvmField
    var cachedRegistry16: Archive? = null
    @JvmField
    var cachedRegistry17: Archive? = null
    @JvmField
    var cachedRegistry18: Archive? = null
    @JvmField
    var cachedRegistry19: Archive? = null
    @JvmField
    var cachedRegistry20: Archive? = null
    @JvmField
    var cachedRegistry21: Archive? = null
    @JvmField
    var cachedRegistry22: Archive? = null
    @JvmField
    var cachedRegistry23: Archive? = null
    @JvmField
    var cachedRegistry24: Archive? = null
    @JvmField
    var cachedRegistry25: Archive? = null

    @JvmField
    var readCounts = HashMap<ConfigGroup, Int>()

    @JvmStatic
    fun recordReadings() {
        // Every constant gets an entry on each pass, overwriting the previous count, so the map
        // never holds stale or missing keys once this completes.
        for (d in ConfigGroup.values()) {
            // a missing registry or a failed read counts as 0
            val i1 = try {
                // Only cachedRegistry4 is read here; a null registry throws from !! and is caught
                // below, giving 0 for every constant.
                cachedRegistry4!!.fileCount(d)
            } catch (e: Exception) {
                0
            }

            readCounts[d] = i1

            // Logging is checked per constant, so one pass logs once for each ConfigGroup
            // value.
            if(GameConfig2.verbose) {
                logger.info("{} read -> {}", d.name, i1)
            }
        }
    }

    @JvmStatic
    fun getReadCount(d: ConfigGroup): Int {
        // Throws NullPointerException for any constant not yet stored, so recordReadings must run
        // before the first lookup; after it, every ConfigGroup value has an entry.
        return readCounts[d]!!
    }
}
