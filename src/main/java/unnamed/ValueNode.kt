package unnamed

/** A node that holds a value, or null. */
open class ValueNode(val value: Any?)
