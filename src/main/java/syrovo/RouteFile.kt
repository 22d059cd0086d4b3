package syrovo

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.importing.ImportMode
import java.io.InputStream

/** Opens a route file and tells its kind from its name (.control, .fit, .gpx); null for any other file. */
fun openRouteFile(context: Context, uri: Uri): Pair<InputStream, ImportMode>? {
    // The provider's display name comes first, as a content URI need not end in the file name; the
    // path's last segment is the fallback.
    val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: return null
    // Only the part after the last dot counts, in any case: "Run.GPX" is GPX. A name without a dot
    // gives "" and so null.
    val mode = when (name.substringAfterLast('.', "").lowercase()) {
        "control" -> ImportMode.CONTROL
        "fit" -> ImportMode.FIT
        "gpx" -> ImportMode.GPX
        else -> return null
    }
    // Also null when the provider cannot open the stream; the caller must close it.
    return context.contentResolver.openInputStream(uri)?.let { it to mode }
}

/** Told which route a tap on the compared routes chose. */
fun interface RouteSelectionListener {
    fun onIndexChanged(index: Int)
}
