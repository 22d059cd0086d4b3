package app.archive

import java.io.File
import java.util.zip.ZipEntry

/** Maps an archive entry to the file it is extracted to under [destination] (kind 12, the only one used). */
class EntryMappers(private val kind: Int, private val destination: File) : (ZipEntry) -> Pair<ZipEntry, File> {
    /**
     * Directories in the entry name become subdirectories of destination, so a/b.txt maps to
     * destination/a/b.txt.
     */
    override fun invoke(entry: ZipEntry): Pair<ZipEntry, File> = entry to File(destination, entry.name)
}
