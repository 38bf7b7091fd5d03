package unnamed

/* Singleton variant of the holder that carries no value */
object LookupHolder : AbstractLookupHolder(null)
