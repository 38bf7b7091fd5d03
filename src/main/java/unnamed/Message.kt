package unnamed

/** A message with its text, which may be null. */
open class Message(val text: String?)
