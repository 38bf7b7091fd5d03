package unnamed

/** Named parameters, held in the given map. */
class ParamMap(map: MutableMap<String, Any?>) : MutableMap<String, Any?> by map
