package unnamed

/**
 * Declares no members or constructor parameters, so instances carry no state.
 */
class Marker {}
