/*
 * Single shared Message instance, constructed with null instead of any text.
 */
package unnamed

object EmptyMessage : Message(null)
