package app.files

import android.content.Context
import android.net.Uri
import app.importing.ImportType
import java.io.BufferedInputStream
import java.io.InputStream

/**
 * Opens the picked file and tells its kind from its first bytes: a zip is a .control file, ".FIT"
 * at offset 8 a FIT file and a "<gpx" element a GPX file. Null when the file can't be read or is
 * none of these; the returned stream starts at the file's beginning.
 */
fun detectImport(context: Context, uri: Uri): Pair<InputStream, ImportType>? {
    val stream = context.contentResolver.openInputStream(uri)?.let { BufferedInputStream(it) } ?: return null
    val head = ByteArray(1024)
    // The mark covers the whole 1024-byte head, so reset can rewind to the file's first byte after
    // peeking.
    stream.mark(head.size)
    var length = 0
    // A read may return fewer bytes than asked, so this loops until the head is full or the stream
    // ends.
    while (length < head.size) {
        val read = stream.read(head, length, head.size - length)
        if (read < 0) break
        length += read
    }
    stream.reset()
    // ISO-8859-1 maps each byte to one char, so string offsets equal byte offsets.
    val text = String(head, 0, length, Charsets.ISO_8859_1)
    val type = when {
        text.startsWith("PK") -> ImportType.CONTROL
        length >= 12 && text.substring(8, 12) == ".FIT" -> ImportType.FIT
        text.contains("<gpx") -> ImportType.GPX
        else -> null
    }
    if (type == null) {
        stream.close()
        return null
    }
    return stream to type
}
