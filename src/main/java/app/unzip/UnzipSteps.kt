package app.unzip

import java.io.File
import java.util.zip.ZipEntry

/** The steps of [unzip] after an entry is given its file: make its folder, then keep the files only. */
object UnzipSteps {
    /**
     * A folder entry gets its own folder made, and a file entry gets its parent folder. The result
     * of mkdirs is ignored, so a folder that already exists is fine.
     */
    @Suppress("UNCHECKED_CAST")
    val TO_TARGET: (Any?) -> Any? = { value ->
        val (entry, file) = value as Pair<ZipEntry, File>
        (if (entry.isDirectory) file else file.parentFile)?.mkdirs()
        UnzipTarget(entry, file)
    }

    /**
     * Folder entries are dropped here, so only files go on to be written.
     */
    val IS_TARGET: (Any?) -> Boolean = { value -> !(value as UnzipTarget).entry.isDirectory }
}
