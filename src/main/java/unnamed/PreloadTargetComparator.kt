/*
 * Orders preload targets in ascending order of their first block.
 */
package unnamed

import java.util.Comparator
import unnamed.ArchivePreloader.PreloadTarget

class PreloadTargetComparator<T> : Comparator<Any?> {
	override fun compare(first : Any?, second : Any?) : Int {
		// Either argument being anything other than a PreloadTarget makes the cast throw
		// ClassCastException.
		val left = first as PreloadTarget
		val right = second as PreloadTarget
		return compareValues(left.firstBlock, right.firstBlock)
	}
}
