package unnamed

/**
 * Marks the parts of the coroutine copies that are internal to them.
 */
annotation class Marker
