package unnamed

/** Holds the value found by a lookup, or null. */
open class AbstractLookupHolder(val value: Any?)
