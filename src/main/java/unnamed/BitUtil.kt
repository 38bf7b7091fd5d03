@file:JvmName("BitUtil")

package unnamed

import okio.BufferedSource
import okio.Source
import okio.buffer

private const val MODE_1: Byte = 0
private const val MODE_2: Byte = 1
private const val MODE_3: Byte = 2
private const val MODE_4: Byte = 3

private const val FLAG_ONE = 1
private const val FLAG_TWO = 2
private const val FLAG_THREE = 3
private const val FLAG_FOUR = 4

/** Returns true if the bit at index [bitNumber] (0 = least significant) of [bitFlags] is set. */
private fun bitIsSet(bitFlags: Int, bitNumber: Int): Boolean {
   // Moves the wanted bit to position 0, then masks it; flags 0b0100, bit 2 gives true.
   return (bitFlags shr bitNumber).and(0x01) == 1;
}

fun source(c: Source): BufferedSource {
   return c.buffer()
}

/**
 * Public access to the private bit test.
 */
fun hasBit(flags: Int, bit: Int): Boolean {
   return bitIsSet(flags, bit)
}
