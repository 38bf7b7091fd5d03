/*
 * Declares a single shared JsonEmpty instance that extends ServiceBase and adds no members.
 */
package unnamed

object JsonEmpty : ServiceBase()
