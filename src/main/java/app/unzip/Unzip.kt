package app.unzip

import app.archive.EntryMappers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

// The app's zip archives (run files, ".control" exports); moved here from AuthForm, where they stood merged.

/**
 * Extracts every entry of [zip] into [destination].
 */
@Throws(FileNotFoundException::class, ZipException::class)
fun unzip(zip: File, destination: File) {
    val parentFile = zip.parentFile
    if (parentFile != null) {
        StringBuilder().append(parentFile.absolutePath).append(File.separator)
    }
    // The destination directory is created before the archive is opened, so it exists even
    // when the archive is empty or cannot be opened.
    if (!destination.exists()) {
        destination.mkdirs()
    }
    // use closes the archive whether the loop finishes or throws.
    ZipFile(zip).use { zipFile ->
        @Suppress("UNCHECKED_CAST")
        val targets = zipFile.entries().asSequence()
            .map(EntryMappers(12, destination) as (ZipEntry) -> Any?)
            .map(UnzipSteps.TO_TARGET as (Any?) -> Any?)
            .filter(UnzipSteps.IS_TARGET as (Any?) -> Boolean)
        // Only items that IS_TARGET accepts are written. Each entry's streams are closed
        // before the next entry starts.
        for (item in targets) {
            // Each item that passed IS_TARGET is an UnzipTarget pairing a zip entry with the file
            // it is written to.
            val target = item as UnzipTarget
            // FileOutputStream replaces the contents of any existing file at target.file.
            zipFile.getInputStream(target.entry).use { input ->
                FileOutputStream(target.file).use { output ->
                    input.copyTo(output, 8192)
                }
            }
        }
    }
}

fun zipFiles(files: ArrayList<File>, destination: File) {
    // Opening the stream replaces any existing archive at destination.
    val output = FileOutputStream(destination)
    val zipOutput = ZipOutputStream(output)
    for (file in files) {
        // Each input file is opened just before its entry and closed once its bytes are written.
        val input = FileInputStream(file)
        // Entries are named by file name only. Directories are flattened, and two files
        // with the same name make putNextEntry throw a ZipException for the duplicate
        // entry.
        zipOutput.putNextEntry(ZipEntry(file.name))
        // Each file is copied in chunks of up to 1024 bytes until read returns a negative
        // count. An empty file yields an empty entry.
        val buffer = ByteArray(1024)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) {
                break
            }
            zipOutput.write(buffer, 0, read)
        }
        input.close()
    }
    // Closing the zip stream writes the central directory; the archive is unreadable until this
    // runs.
    zipOutput.close()
    // The file stream is closed after the zip stream, which has already written its final bytes
    // through it.
    output.close()
}
