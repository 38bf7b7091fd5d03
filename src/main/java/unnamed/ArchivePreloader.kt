/*
 * Preloads every group of a list of archives in bounded batches, advanced by repeated getProgress
 * calls that each return a percentage from 0 to 100. Without disk caching it walks archives and
 * groups in list order, holding groups that are not ready in pendingBlocks until all of them
 * report loaded. When cachedOnDisk is set, or diskBackedCache is on and some archive reports
 * isLoaded, computeProgress instead builds one sorted target list, first force-requests the groups
 * whose first block is Int.MAX_VALUE, then loads the rest in sorted order. Both paths finish
 * through saveDownloads, and statusText reads the same cursors to describe the current step.
 */
package unnamed

public class ArchivePreloader(
    private val archives: List<Archive>,
    private val batchSize: Int,
    private val diskBackedCache: Boolean = false,
) {
    /**
     * Sum of groups over all archives; both progress functions divide by it, so zero groups gets
     * its own early return in each.
     */
    private val totalPages = archives.sumOf { it.groupIds.size }
    private val cachedOnDisk = CacheEnvironment.isCachedOnDisk()
    /**
     * Fixed at construction; together with cachedOnDisk it picks which of the two paths
     * getProgress and statusText follow.
     */
    private val hasCachedArchive = diskBackedCache && archives.any(Archive::isLoaded)

    private var archiveIndex = 0
    private var groupIndex = 0
    private var loadedPages = 0
    /**
     * Groups of archives[archiveIndex] that were requested but not yet confirmed loaded; they are
     * rechecked on the next call before any new group is handed out.
     */
    private val pendingBlocks = ArrayList<Int>()

    /**
     * Stays null until every archive is fully loaded, then is built once and reused together with
     * diskOrder as its cursor.
     */
    private var targetCache: List<PreloadTarget>? = null
    private var diskOrder = 0
    private val pendingTargets = ArrayList<PreloadTarget>()
    private var missingTargets = emptyList<PreloadTarget>()
    private var missingIndex = 0
    private var complete = false
    private var savingDownloads = false
    /**
     * Set when a group not yet on disk is requested; saveDownloads only waits on the cache lock
     * while this is true.
     */
    private var dirty = false

    public val isComplete: Boolean get() = complete

    public fun getProgress(): Int {
        if (complete) return 100

        if (cachedOnDisk || hasCachedArchive) return computeProgress()

        var requestedBlocks = 0
        while (archiveIndex < archives.size) {
            val archive = archives[archiveIndex]

            // The cursor does not move until the archive reports isFullyLoaded, so later calls
            // retry the same archive.
            if (!archive.isFullyLoaded()) {
                return archiveProgress()
            }

            if (pendingBlocks.isNotEmpty()) {
                // loadBlock sits left of && so every pending block is requested again on each
                // call, not just up to the first one that fails.
                val allReady =
                    pendingBlocks.fold(true) { ready, block ->
                        loadBlock(archive, block) && ready
                    }
                if (!allReady) {
                    return archiveProgress(currentArchive = archive)
                }
                loadedPages += pendingBlocks.size
                pendingBlocks.clear()
            }

            val groups = archive.groupIds
            if (groupIndex >= groups.size) {
                archiveIndex++
                groupIndex = 0
                continue
            }

            // The coercion keeps a zero or negative batchSize from stalling the loop.
            while (groupIndex < groups.size && pendingBlocks.size < batchSize.coerceAtLeast(1)) {
                val block = groups[groupIndex]
                when {
                    isBlockCached(archive, block) -> {
                        loadedPages++
                        groupIndex++
                        requestedBlocks++
                    }
                    // The load is still requested but its result is ignored and the group is
                    // always pended; requestedBlocks is not increased here.
                    !archive.canLoad(block) -> {
                        loadBlock(archive, block)
                        pendingBlocks.add(block)
                        groupIndex++
                    }
                    loadBlock(archive, block) -> {
                        loadedPages++
                        groupIndex++
                        requestedBlocks++
                    }
                    else -> {
                        pendingBlocks.add(block)
                        groupIndex++
                    }
                }

                // Only groups that were cached or loaded at once count toward this cap, so one
                // call stops after 2048 of them even if none had to wait.
                if (requestedBlocks >= MAX_PAGES_PER_BATCH) {
                    return archiveProgress(archive)
                }
            }

            // Stops at the first archive with waiting groups; the next call resolves them before
            // moving on.
            if (pendingBlocks.isNotEmpty()) {
                return archiveProgress(archive)
            }
        }

        // A false result keeps complete unset, so later calls retry the save.
        if (!saveDownloads()) return archiveProgress()

        complete = true
        return 100
    }

    public fun statusText(): String {
        if (complete) return "cache ready"

        if (!cachedOnDisk && !hasCachedArchive) {
            if (archiveIndex >= archives.size) return "finishing cache"
            val archive = archives[archiveIndex]
            val action = if (pendingBlocks.isEmpty()) "reading" else "loading ${pendingBlocks.size} groups"
            // groupIndex is the next group to hand out, so "group 3/10" means three groups have
            // been requested.
            return "archive ${archiveIndex + 1}/${archives.size}, group $groupIndex/${archive.groupIds.size}, $action"
        }

        // Before the sorted list exists the total falls back to the raw group count.
        val total = targetCache?.size ?: totalPages
        val action =
            when {
                savingDownloads -> "saving downloaded groups"
                pendingTargets.isNotEmpty() -> "loading ${pendingTargets.size} groups"
                else -> "reading"
            }
        val waiting = pendingTargets.firstOrNull()?.let { ", waiting for archive ${it.archive.index} group ${it.groupId}" }.orEmpty()
        return "disk order $diskOrder/$total, $action$waiting; missing queued $missingIndex/${missingTargets.size}"
    }

    private fun archiveProgress(currentArchive: Archive? = null): Int {
        if (totalPages == 0) return if (archiveIndex >= archives.size) 100 else 0

        // Pending blocks already cached but not yet added to loadedPages.
        val currentPending = currentArchive?.let { archive ->
            pendingBlocks.count { isBlockCached(archive, it) }
        } ?: 0
        val loaded = loadedPages + currentPending
        // Capped at 99 so that 100 comes only from completion; e.g. 5 of 6 groups gives 500/6 =
        // 83.
        val percent = (loaded * 100 / totalPages).coerceAtMost(99)
        // With 1 of 200 loaded the integer result is 0; while groups are pending it reports 1
        // instead.
        return if (percent == 0 && pendingBlocks.isNotEmpty()) 1 else percent
    }

    private fun computeProgress(): Int {
        var order = targetCache
        if (order == null) {
            if (archives.any { !it.isFullyLoaded() }) return 0
            val targets = ArrayList<PreloadTarget>(totalPages)
            val missing = ArrayList<PreloadTarget>()
            for (archive in archives) {
                for (group in archive.groupIds) {
                    // Already-cached groups are counted right away and left out of the order.
                    if (isBlockCached(archive, group)) {
                        loadedPages++
                        continue
                    }
                    val target = PreloadTarget(archive, group, archive.firstBlockOf(group))
                    targets.add(target)
                    // These targets stay in the sorted order as well, so they are requested again
                    // there.
                    if (target.firstBlock == Int.MAX_VALUE) {
                        missing.add(target)
                    }
                }
            }
            targets.sortWith(PreloadTargetComparator<PreloadTarget>())
            missingTargets = missing
            targetCache = targets
            order = targets
        }

        var requestedBlocks = 0
        // At most batchSize missing targets per call are force-requested; the result is ignored
        // and completion is tracked through the order below.
        while (missingIndex < missingTargets.size && requestedBlocks < batchSize.coerceAtLeast(1)) {
            val target = missingTargets[missingIndex++]
            requestedBlocks++
            if (!isBlockCached(target.archive, target.groupId)) {
                loadBlock(target.archive, target.groupId, force = true)
            }
        }

        if (pendingTargets.isNotEmpty()) {
            // Same left-side evaluation as in getProgress, so every pending target is requested
            // again.
            val allReady = pendingTargets.fold(true) { ready, target -> loadBlock(target.archive, target.groupId) && ready }
            if (!allReady) return computeFallbackProgress()

            loadedPages += pendingTargets.size
            pendingTargets.clear()
        }

        while (diskOrder < order.size && pendingTargets.size < batchSize.coerceAtLeast(1)) {
            val target = order[diskOrder++]
            if (isBlockCached(target.archive, target.groupId) || loadBlock(target.archive, target.groupId)) {
                loadedPages++
            } else {
                pendingTargets.add(target)
            }
        }

        if (pendingTargets.isNotEmpty()) return computeFallbackProgress()

        return if (diskOrder >= order.size) {
            if (!saveDownloads()) return computeFallbackProgress()

            complete = true
            100
        } else {
            computeFallbackProgress()
        }
    }

    private fun computeFallbackProgress(): Int {
        // With no groups there is nothing to load and progress is full.
        if (totalPages == 0) return 100

        val currentPending = pendingTargets.count { isBlockCached(it.archive, it.groupId) }
        val loaded = loadedPages + currentPending
        val percent = (loaded * 100 / totalPages).coerceAtMost(99)
        return if (percent == 0 && pendingTargets.isNotEmpty()) 1 else percent
    }

    private fun isBlockCached(archive: Archive, block: Int): Boolean =
        archive.isLoadedBlock(block) || (diskBackedCache && archive.isCachedBlock(block))

    private fun loadBlock(archive: Archive, block: Int, force: Boolean = false): Boolean {
        // Marks the cache dirty whenever a group absent from disk is requested, whether or not the
        // load succeeds.
        if (diskBackedCache && !archive.isCachedBlock(block)) {
            dirty = true
        }
        return if (diskBackedCache) {
            archive.loadDisk(block, force)
        } else {
            archive.loadMemory(block)
        }
    }

    private fun saveDownloads(): Boolean {
        // Newly downloaded groups are only written once the cache lock is released.
        if (!diskBackedCache || cachedOnDisk) return true
        // While the lock is held the save is put off and statusText reports it; returning false
        // makes the caller retry on a later call.
        if (dirty && CacheLock.isHeld()) {
            savingDownloads = true
            return false
        }
        archives.forEach(Archive::save)
        savingDownloads = false
        return true
    }

    /**
     * One group to preload; firstBlock comes from archive.firstBlockOf and is the value compared
     * when the list is sorted.
     */
    internal data class PreloadTarget(
        public val archive: Archive,
        public val groupId: Int,
        public val firstBlock: Int,
    )

    public companion object {
        /**
         * Upper bound on groups counted as requested in one getProgress call on the list-order
         * path.
         */
        private const val MAX_PAGES_PER_BATCH = 2048
    }
}
