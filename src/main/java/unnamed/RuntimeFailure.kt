package unnamed

/** Runtime exception carrying a message. */
open class RuntimeFailure(message: String) : RuntimeException(message)
