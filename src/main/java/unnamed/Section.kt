/*
 * Declares a single shared BaseRecord instance that adds no members of its own.
 */
package unnamed

object Section : BaseRecord()
