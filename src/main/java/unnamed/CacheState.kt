/*
 * Holds process-wide cache state in static companion fields; the class adds no members of its own
 * to RSFileSystem.
 */
package unnamed

import java.io.File
import java.util.Hashtable

import kotlin.jvm.JvmField

import net.runelite.rs.api.RSFileSystem

class CacheState : RSFileSystem
{
    companion object
    {
        @JvmField
        var enabled = false
        @JvmField
        var dataFile : File? = null
        // Hashtable synchronizes each call, so threads can share it; 16 is only the starting
        // capacity.
        @JvmField
        val cache : Hashtable<Any, Any> = Hashtable<Any, Any>(16)
        @JvmField
        var timestamp : Long = 0x0L
    }
}
