@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

@Marker
interface Indexed {

    /**
     * Both properties are var, so every implementer must provide a setter.
     */
    var link: Link<*>?

    var index: Int

}
