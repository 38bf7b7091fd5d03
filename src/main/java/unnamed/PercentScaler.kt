/*
 * Scales an integer by a whole-number percentage.
 */
package unnamed

object PercentScaler
{
    // The result is truncated toward zero, so scale(7, 50) computes 3.5 and returns 3.
    fun scale(value : Int, percent : Int) =  ((percent * 0.01 * value)).toInt()
}
