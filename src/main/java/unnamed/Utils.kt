/*
 * Holds a static method that does nothing, callable from Java as Utils.noOp().
 */
package unnamed

object Utils {

    @JvmStatic
    fun noOp() {}

}
