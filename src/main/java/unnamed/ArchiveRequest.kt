/*
 * Plain record for one archive request: its type, byte payload, disk, archive and a ready flag.
 */
package unnamed

import kotlin.jvm.JvmField

class ArchiveRequest : Node2()
{
    @JvmField
    var type = 0
    @JvmField
    var data : ByteArray? = null
    @JvmField
    var index : SectorArchiveDisk? = null
    @JvmField
    var decoder : Archive? = null
    @JvmField
    var ready = false
}
