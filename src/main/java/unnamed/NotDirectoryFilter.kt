package unnamed

import java.nio.file.Files
import java.nio.file.Path

/**
 * Only allows paths (files) that are not directories
 */
object NotDirectoryFilter : (Path) -> Boolean {
    /**
     * Paths that do not exist also pass, since isDirectory returns false for them.
     */
    override fun invoke(path: Path) = !Files.isDirectory(path)
}
