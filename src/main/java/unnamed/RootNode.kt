package unnamed

/**
 * Defines a singleton ValueNode built with null as its only argument.
 */
object RootNode : ValueNode(
    null,
)
