/*
 * Resolves classpath resources to URLs through this object's class loader, falling back to the
 * system loader.
 */
package unnamed

import java.net.URL

object ResourceLocator
{
    // Segments are joined with slashes, so resolveResource("a", "b.txt") looks up "a/b.txt".
    fun resolveResource(vararg segments : String) : URL
    {
        return getResource(segments.joinToString("/"), classLoaderOf(javaClass))
    }

    fun getResource(resourceName : String) : URL = getResource(resourceName, classLoaderOf(javaClass))

    fun getResource(name : String?, loader : ClassLoader) : URL
    {
        // A missing resource makes !! throw NullPointerException instead of returning null.
        return loader.getResource(name)!!
    }

    // Classes loaded by the bootstrap loader report a null class loader, which is why the fallback
    // is needed.
    private fun classLoaderOf(c : Class<*>) : ClassLoader = c.classLoader ?: ClassLoader.getSystemClassLoader()
}
