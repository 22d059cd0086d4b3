/*
 * Converts an input value into another data form, chosen by kind. Kind 0 wraps a byte array in a
 * ByteBuffer, 1 turns a local file URI into a File, 2 turns an HttpUrl into its string, 3 turns a
 * resource id into an android.resource URI, 4 rewrites a name-based android.resource URI to its
 * numeric id, and any other kind parses a String into a Uri. A null result means the input is not
 * mapped. Each kind casts t, so a value of another type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package media.mapping

import coil.request.Options
import coil.util.isAssetUri
import okhttp3.HttpUrl
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer

class SourceMapper(val kind: Int) {
    fun map(t: Any, options: Options): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(t as ByteArray)
            1 -> handleFileUriSource(t as Uri)
            2 -> (t as HttpUrl).toString()
            3 -> t.resolveAndroidResourceId(options)
            4 -> handleAndroidResourceSource(t as Uri, options)
            else -> Uri.parse(t as String)
        }
    }

    private fun handleFileUriSource(data: Uri): File? {
        // Asset URIs are not mapped to files
        return if (isAssetUri(data)) {
            null
        } else if (data.scheme == null || data.scheme == "file") {
            val path = data.path
            if ((path ?: "").startsWith('/') && data.pathSegments.firstOrNull() != null) {
                if (data.scheme == "file") {
                    data.path?.let { File(it) }
                } else {
                    File(data.toString())
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun Any.resolveAndroidResourceId(options: Options): Uri? {
        val context: Context = options.context
        val resId = (this as Number).toInt()
        try {
            // An id unknown to the context's resources throws NotFoundException, which also yields
            // null.
            if (context.resources.getResourceEntryName(resId) == null) {
                return null
            }
        } catch (e: Resources.NotFoundException) {
            return null
        }
        return Uri.parse("android.resource://" + context.packageName + "/" + resId)
    }

    // Rewrites a name-based android.resource URI (type/name) to its numeric id form
    private fun handleAndroidResourceSource(data: Uri, options: Options): Uri? {
        if (data.scheme == "android.resource") {
            val authority = data.authority
            if (authority != null && !authority.isBlank() && data.pathSegments.size == 2) {
                val packageName = data.authority ?: ""
                val resources = options.context.packageManager.getResourcesForApplication(packageName)
                val pathSegments = data.pathSegments
                val type = pathSegments[0]
                val identifier = resources.getIdentifier(pathSegments[1], type, packageName)
                check(identifier != 0) { "Invalid android.resource URI: $data" }
                return Uri.parse("android.resource://" + packageName + "/" + identifier)
            }
        }
        return null
    }
}
