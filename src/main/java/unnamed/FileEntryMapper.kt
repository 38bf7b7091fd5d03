/*
 * Turns each path into a JSON object holding its name, root-relative location and hash, wraps it
 * under "data", and appends it to the shared entries array.
 */
package unnamed

import java.nio.file.Path

import org.json.simple.JSONArray
import org.json.simple.JSONObject

/**
 * Maps a path to a file entry and adds it to the entries
 */
class FileEntryMapper(
    private val rootDir: Path,
    private val fileIndexer: FileIndexer,
    private val entries: JSONArray
) : (Path) -> Unit {
    override fun invoke(path: Path) {
        val fileEntry = JSONObject()
        fileEntry["name"] = path.fileName.toString()
        // Backslash separators become slashes, so "sub\a.txt" is stored as "sub/a.txt".
        fileEntry["location"] = rootDir.relativize(path).toString().replace("\\", "/")
        fileEntry["hash"] = fileIndexer.computeHash(path)
        val fileEntryWrapper = JSONObject()
        fileEntryWrapper["data"] = fileEntry
        entries.add(fileEntryWrapper)
    }
}
