package unnamed

/** Base of the shared JSON markers. */
open class ServiceBase
