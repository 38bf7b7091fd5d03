package unnamed

/**
 * Wraps a fresh mutable copy of map (empty by default), so the caller's own map is not shared.
 */
fun params(map: Map<String, Any?> = emptyMap()): ParamMap = ParamMap(map.toMutableMap())
