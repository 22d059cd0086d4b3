package app.storage

import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File

/** The runs' map images: one file per run, named by the run id, in the app's pictures folder. */
object MapImageStorage {
    /**
     * Copies the image at uri to the run's map image, over any earlier one. With replace the
     * source is a file this app wrote for the purpose (a rendered PDF page, a photo), and it is
     * deleted once copied.
     */
    fun saveMapImage(context: Context, uri: Uri, runId: String, replace: Boolean) {
        // Null when shared storage is unavailable, and then nothing is saved.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return
        val input = context.contentResolver.openInputStream(uri) ?: return
        // The file is truncated first, so a shorter image leaves no tail of the earlier one.
        input.use { source -> File(dir, runId).outputStream().use { source.copyTo(it) } }
        // Only file: URIs are deleted, and only after the copy. A content: source stays even with
        // replace.
        if (replace && uri.scheme == "file") uri.path?.let { File(it).delete() }
    }
}
