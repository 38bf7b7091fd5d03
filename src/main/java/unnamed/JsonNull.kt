/*
 * Declares a single shared JsonNull instance that extends ServiceBase; its body is empty.
 */
package unnamed

object JsonNull : ServiceBase() {
}
