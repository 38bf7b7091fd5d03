package unnamed

/** Base of the shared records. */
open class BaseRecord
