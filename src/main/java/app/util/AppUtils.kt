/*
 * Top-level helpers that share no state except the nullable icon cache fields, which playArrowIcon
 * fills on first use. They classify code points and text positions, build small Compose UI pieces
 * and navigation options, and render a cropped route preview bitmap with a header and an optional
 * progress bar. They also turn content, document and file URIs into file-system paths, copying the
 * content into the cache directory when no path can be found. The rest validate HTTP header names
 * and values, decode zigzag integers and convert between epoch milliseconds and Instant.
 */
package app.util

import android.app.Application
import android.content.ContentUris
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import aws.smithy.kotlin.runtime.time.Instant
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.belvotra.control.database.PointType
import com.oblara.documentscanner.ui.scan.InternalScanActivity
import controls.ControlMarker
import drawing.PaintFactory
import okhttp3.internal.isSensitiveHeader
import app.settings.SettingsViewModel
import app.theme.AccentColor
import ui.EmbeddedViewModel
import ui.InfoDialogConfirmButton
import ui.InfoDialogText
import ui.InfoDialogTitle
import app.prefs.UnitSystem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Holds the vector built by playArrowIcon; it stays null until that function's first call, and
 * later calls return this same instance.
 */
@JvmField
var playArrowIconCache: ImageVector? = null

@JvmField
var secondaryIconCache: ImageVector? = null

@JvmField
var tertiaryIconCache: ImageVector? = null

@Composable
fun isNightModeActive(): Boolean {
    // uiMode packs several bit fields, so the night bits are masked out before comparing. Reading
    // LocalConfiguration recomposes callers when the configuration changes.
    return (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

// Treats the non-breaking space (U+00A0) as whitespace too
fun isWhitespaceOrNbsp(codePoint: Int): Boolean {
    return Character.isWhitespace(codePoint) || codePoint == 160
}

fun isWhitespaceExceptNewline(codePoint: Int): Boolean {
    // Line feed (10) is a control character, not a separator category, so it needs its own check
    // next to the two separator types. Other whitespace control characters, such as tab or
    // carriage return, still return true.
    if (isWhitespaceOrNbsp(codePoint)) {
        val type = Character.getType(codePoint)
        if (type != Character.PARAGRAPH_SEPARATOR.toInt() && type != Character.LINE_SEPARATOR.toInt() && codePoint != 10) {
            return true
        }
    }
    return false
}

fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return lazy(mode, initializer)
}

fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> {
    // With no mode given, the standard lazy uses LazyThreadSafetyMode.SYNCHRONIZED.
    return lazy(initializer)
}

fun buildNavOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
    return navOptions(optionsBuilder)
}

fun reportMessage(message: String) {
    // Writes straight to standard error with the SLF4J prefix, bypassing any logger.
    System.err.println("SLF4J: $message")
}

fun reportException(message: String, throwable: Throwable) {
    val err = System.err
    err.println(message)
    err.println("Reported exception:")
    // printStackTrace with no argument also goes to System.err, so the message, the label and the
    // trace all land on the same stream.
    throwable.printStackTrace()
}

fun setParentAbsoluteElevation(view: View, drawable: MaterialShapeDrawable) {
    // The overlay needs the total elevation of all ancestors; without it the sum is skipped.
    if (drawable.isElevationOverlayEnabled) {
        var elevation = 0f
        var parent = view.parent
        // The walk stops at the first parent that is not a View, such as the view root. Ancestors
        // at elevations 2 and 4 give 6.
        while (parent is View) {
            elevation += ViewCompat.getElevation(parent)
            parent = parent.parent
        }
        drawable.setParentAbsoluteElevation(elevation)
    }
}

/**
 * Marker positions are fractions of the bitmap size, scaled by width and height. size must not
 * exceed either bitmap dimension, because the crop below must fit inside the bitmap or
 * Bitmap.createBitmap throws.
 */
fun Bitmap.createControlPreview(
    markers: List<ControlMarker>,
    progress: Float?,
    size: Int,
    context: Application
): Bitmap? {
    val spacing = 2f
    val padding = 8f
    val iconSize = 20f
    val columnWidth = 75f
    // 2 * 8 + 20 = 36 px, so the title starts just right of the icon, which spans 8 to 28.
    val textStart = spacing * padding + iconSize
    val font = context.resources.getFont(2131296256) // R.font.futura_std_bold
    // An empty marker list returns null before any bitmap is allocated.
    val last = markers.lastOrNull() ?: return null
    val position = last.position
    val center = PointF(position.x * width, position.y * height)
    val half = (size / 2).toFloat()
    // Crop area around the last marker, kept inside the bitmap
    var left = position.x * width - half
    // Clamping keeps the size-by-size crop inside the source. With width 1000, size 200 and x =
    // 0.95: 950 - 100 = 850 > 800, so left becomes 800.
    if (left < 0f) {
        left = 0f
    } else if (left > width - size) {
        left = (width - size).toFloat()
    }
    var top = position.y * height - half
    if (top < 0f) {
        top = 0f
    } else if (top > height - size) {
        top = (height - size).toFloat()
    }
    val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val cropped = Bitmap.createBitmap(this, left.toInt(), top.toInt(), size, size)
    val canvas = Canvas(result)
    canvas.drawBitmap(cropped, 0f, 0f, null)
    val path = Path()
    // The first marker starts the polyline and each later one extends it. All points are shifted
    // by the crop origin, so markers outside the crop are simply clipped.
    markers.forEachIndexed { index, marker ->
        val x = marker.position.x * width - left
        val y = marker.position.y * height - top
        if (index < 1) {
            path.moveTo(x, y)
        } else {
            path.lineTo(x, y)
        }
    }
    canvas.drawPath(path, PaintFactory.linePaint(context.resources.getColor(2131100445, null)))
    path.reset()
    val markerPaint = PaintFactory.linePaint(context.resources.getColor(2131100445, null))
    markerPaint.style = Paint.Style.FILL_AND_STROKE
    // A filled 10 px dot marks the last marker. For a CONTROL point, an 8 px white dot drawn over
    // it leaves a 2 px coloured ring.
    canvas.drawCircle(center.x - left, center.y - top, 10f, markerPaint)
    markerPaint.color = android.graphics.Color.WHITE
    if (last.type == PointType.CONTROL) {
        canvas.drawCircle(center.x - left, center.y - top, 8f, markerPaint)
    }
    val sizeF = size.toFloat()
    // The header is a white band 40 px tall across the whole preview; the icon and all the text
    // are drawn on it at baseline 24.
    val header = RectF(0f, 0f, sizeF, 40f)
    val headerPaint = Paint()
    headerPaint.color = android.graphics.Color.WHITE
    canvas.drawRect(header, headerPaint)
    val icon = AppCompatResources.getDrawable(context, 2131231018)
    if (icon != null) {
        val iconStart = padding.toInt()
        val iconEnd = iconSize.toInt() + iconStart
        icon.bounds = Rect(iconStart, iconStart, iconEnd, iconEnd)
    }
    icon?.draw(canvas)
    val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    titlePaint.color = android.graphics.Color.BLACK
    titlePaint.textSize = 14f
    titlePaint.typeface = font
    titlePaint.letterSpacing = 0.2f
    canvas.drawText("CONTROL", textStart, 24f, titlePaint)
    // The four stats sit at fixed offsets from the right edge: size - 75, size - 150, size - 225
    // and size - 300. With size 400 they start at x = 325, 250, 175 and 100.
    canvas.drawText("\u26f0 " + last.altitude, sizeF - columnWidth, 24f, PaintFactory.textPaint())
    canvas.drawText("\u2764\ufe0f " + last.heartRate, sizeF - spacing * columnWidth, 24f, PaintFactory.textPaint())
    canvas.drawText("\ud83d\udccf " + last.distance, sizeF - 3 * columnWidth, 24f, PaintFactory.textPaint())
    canvas.drawText("\u23f1 " + last.elapsedTime, sizeF - 4 * columnWidth, 24f, PaintFactory.textPaint())
    if (progress != null) {
        // progress is a fraction of the width. A value of 0.5 at size 400 draws a 10 px bar from x
        // = 0 to 200 along the bottom edge.
        val progressRect = RectF(0f, sizeF - 10f, progress * sizeF, sizeF)
        val progressColor = context.resources.getColor(2131100440, null)
        val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint.color = progressColor
        canvas.drawRect(progressRect, progressPaint)
    }
    return result
}

fun decodeZigZag32(n: Int): Int {
    // Undoes zigzag encoding, in which the low bit holds the sign. For 3: 1 xor -1 = -2; for 4: 2
    // xor 0 = 2.
    return (n ushr 1) xor -(n and 1)
}

fun decodeZigZag64(n: Long): Long {
    // Same mapping as decodeZigZag32 on 64 bits, so 5 gives 2 xor -1 = -3.
    return (n ushr 1) xor -(1L and n)
}

@Composable
fun InfoDialog(onDismiss: () -> Unit) {
    // Dismissing outside the dialog and pressing the confirm button both call the same onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { InfoDialogConfirmButton(onDismiss) },
        title = { InfoDialogTitle() },
        text = { InfoDialogText() }
    )
}

@Composable
fun EmbeddedView(modifier: Modifier, viewModel: EmbeddedViewModel) {
    // The factory creates an empty FrameLayout once. update runs after it and again whenever state
    // read inside update changes, so bind must tolerate repeat calls on the same view.
    AndroidView(
        factory = { context -> FrameLayout(context) },
        modifier = modifier,
        update = { view -> viewModel.bind(view) }
    )
}

@Composable
fun UnitSystemSelector(viewModel: SettingsViewModel) {
    // Shows METRIC until the LiveData first emits a value.
    val selectedUnit by viewModel.userPreferences.unitSystem.observeAsState(UnitSystem.METRIC)
    Column {
        listOf(UnitSystem.METRIC, UnitSystem.IMPERIAL).forEach { unit ->
            val isSelected = selectedUnit == unit
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = isSelected, onClick = { viewModel.setDistanceUnit(unit) })
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                RadioButton(
                    selected = isSelected,
                    onClick = { viewModel.setDistanceUnit(unit) },
                    colors = RadioButtonDefaults.colors(selectedColor = AccentColor)
                )
                Text(
                    text = stringResource(unit.title()),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterVertically),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

fun isBidiBoundary(layoutResult: TextLayoutResult, offset: Int): Boolean {
    val line = layoutResult.getLineForOffset(offset)
    // Inside a line, a boundary is a change of run direction between the character before the
    // offset and the one at it.
    return if (offset != layoutResult.getLineStart(line) && offset != layoutResult.getLineEnd(line, false)) {
        layoutResult.getBidiRunDirection(offset) != layoutResult.getBidiRunDirection(offset - 1)
    } else {
        // At a line start or end there is no neighbour on that line to compare with, so the run at
        // the offset is compared with the paragraph direction instead.
        layoutResult.getParagraphDirection(offset) != layoutResult.getBidiRunDirection(offset)
    }
}

fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
    // Only 1 selects a cut corner; 0 and every other value give rounded corners.
    return when (cornerFamily) {
        0 -> RoundedCornerTreatment()
        1 -> CutCornerTreatment()
        else -> RoundedCornerTreatment()
    }
}

fun instantFromEpochMilliseconds(milliseconds: Long): Instant {
    val millisPerSecond = 1000L
    val seconds = milliseconds / millisPerSecond
    // The remainder becomes nanoseconds. 1500 ms gives 1 s plus 500 * 1,000,000 = 500,000,000 ns.
    return Instant.fromEpochSeconds(seconds, ((milliseconds - millisPerSecond * seconds) * 1000000).toInt())
}

fun Instant.toEpochMilliseconds(): Long {
    // Integer division drops any sub-millisecond part: 1 s plus 999,999 ns gives 1000.
    return epochSeconds * 1000 + nanosecondsOfSecond / 1000000
}

//region File Helpers
fun InternalScanActivity.queryDataColumn(
    uri: Uri?, selection: String?, selectionArgs: Array<String>?
): String? {
    var cursor: Cursor? = null
    val column = MediaStore.Images.Media.DATA
    val projection = arrayOf(column)
    try {
        // A null uri throws inside the try, so it ends up as a null result like any other query
        // failure.
        cursor = contentResolver.query(uri!!, projection, selection, selectionArgs, null)
        // Only the first row's data column is read. The cursor is closed in finally on every path.
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(column)
            val path = cursor.getString(columnIndex)
            return path
        }
    } catch (e: Exception) {
        // Query failures fall through to return null
    } finally {
        cursor?.close()
    }
    return null
}

fun Uri.getFileExtension(): String {
    var extension: String? = null
    try {
        val uriPath = this.path
        if (uriPath != null && uriPath.lastIndexOf(".") != -1) {
            extension =
                uriPath.substring(uriPath.lastIndexOf(".") + 1)
        }
    } catch (e: Exception) {
        // Ignored; defaults to jpg below
    }

    // A path with no dot, or one ending in a dot, falls back to jpg.
    if (extension.isNullOrEmpty()) {
        extension = "jpg"
    }

    // The result ends with a dot. For a path like /x/scan.png it is "png.", which becomes the
    // prefix of the cache file name below.
    return "$extension."
}

fun InternalScanActivity.getFilePathFromUri(uri: Uri): String? {
    var result: String? = null
    if (DocumentsContract.isDocumentUri(this, uri)) {
        if ("com.android.externalstorage.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            // A document id looks like "volume:relative/path". For "primary:DCIM/a.jpg" the
            // primary branch yields the external storage directory plus "/DCIM/a.jpg".
            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val type = split[0]
            result = if ("primary".equals(type, ignoreCase = true)) {
                if (split.size > 1) {
                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                } else {
                    "/" + Environment.getExternalStorageDirectory().toString()
                }
            } else {
                // For a removable volume such as "1234-5678:Pictures/b.jpg", this tries
                // /storage/1234-5678/Pictures/b.jpg first and falls back to
                // /storage/sdcard/Pictures/b.jpg when that file is missing.
                val SDcardpath = ("/storage/"
                        + docId.replace(":", "/"))
                if (!File(SDcardpath).exists()) {
                    "/storage/sdcard/" + split[1]
                } else {
                    SDcardpath
                }
            }
        } else if ("com.android.providers.downloads.documents" == uri.authority) {
            // The display name is tried first, and the numeric id is used only if that finds
            // nothing. A non-numeric id skips that lookup and falls back to the cache copy.
            val id = DocumentsContract.getDocumentId(uri)
            // Set search parameters for download providers
            val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
            val cursor =
                contentResolver.query(uri, projection, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    result = it.getString(columnIndex)
                    // The path assumes the file sits directly in the public Download folder under
                    // its display name.
                    result = Environment.getExternalStorageDirectory().toString() + "/Download/" + result
                }
            }

            if (result == null && id.toLongOrNull() != null){
                // Query the appropriate download provider
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    id.toLong()
                )
                result = queryDataColumn(contentUri, null, null)
            }
        } else if ( "com.android.providers.media.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]

            // An id prefix other than image, video or audio leaves this null. The query then fails
            // and returns null, and the code falls through to the cache copy.
            var contentUri: Uri? = null
            // Handle different media types
            when (type) {
                "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

            // Set query parameters
            val selection = "_id=?"
            val selectionArgs = arrayOf(split[1])
            result = queryDataColumn(contentUri, selection, selectionArgs)
        }
    } else if ("content".equals(uri.scheme!!, ignoreCase = true)) {
        // For this one authority, the last path segment is taken as the result without any query.
        if ("com.google.android.apps.photos.content" == uri.authority) {
            result = uri.lastPathSegment
        } else {
            result = queryDataColumn(uri, null, null)
        }
    } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
        result = uri.path
    }
    // Every branch that finds nothing ends here, so any readable URI still gets a real file.
    if (result == null) {
        // Fall back to copying the content into the cache directory
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        var success = false
        var file: File? = null
        try {
            val fileName = uri.getFileExtension()
            inputStream = contentResolver.openInputStream(uri)
            // Cache directory
            val cacheDir = this.cacheDir
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // New cache File object
            file = File(cacheDir, fileName + "remotePicture")
            file.createNewFile()
            outputStream = FileOutputStream(file)
            // openInputStream may return null; success then stays false and the empty file is not
            // reported.
            if (inputStream != null) {
                inputStream.copyTo(outputStream, bufferSize = 4096)
                success = true
            }
        } catch (e: IOException) {
            // Copy failed; falls through to return null
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
            try {
                outputStream?.close()
            } catch (e: IOException) {
                // A failed close on the output may have lost written data, so the copy counts as
                // failed.
                success = false
            }
        }
        // When the copy fails, this returns null even if the empty cache file was created.
        return if (success) file!!.path else null
    }
    return result
}
//endregion

fun getLineForHandwritingPosition(
    multiParagraph: MultiParagraph,
    position: Offset,
    viewConfiguration: ViewConfiguration?
): Int {
    // Without a ViewConfiguration there is no tolerance, so the position must fall strictly within
    // the line's bounds.
    val margin = viewConfiguration?.handwritingGestureLineMargin ?: 0f
    val line = multiParagraph.getLineForVerticalPosition(position.y)
    // The nearest line is accepted only if the point lies within its top and bottom, widened by
    // margin. With margin 8 and a line from 100 to 120, y = 95 is kept and y = 130 gives -1.
    if (position.y < multiParagraph.getLineTop(line) - margin ||
        position.y > multiParagraph.getLineBottom(line) + margin ||
        position.x < -margin ||
        position.x > multiParagraph.width + margin
    ) {
        return -1
    }
    return line
}

fun playArrowIcon(): ImageVector {
    // After the first build every call returns the cached vector, so callers share one
    // ImageVector.
    playArrowIconCache?.let { return it }
    val builder = ImageVector.Builder(
        name = "Filled.PlayArrow",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    )
    val pathData = ArrayList<PathNode>(32)
    // A triangle in a 24-unit viewport: from (8,5) down 14 to (8,19), then by (11,-7) to (19,12),
    // and closed back to the start.
    pathData.add(PathNode.MoveTo(8f, 5f))
    pathData.add(PathNode.RelativeVerticalTo(14f))
    pathData.add(PathNode.RelativeLineTo(11f, -7f))
    pathData.add(PathNode.Close)
    builder.addPath(pathData = pathData, fill = SolidColor(Color.Black))
    val icon = builder.build()
    playArrowIconCache = icon
    return icon
}

fun checkHeaderName(name: String) {
    if (name.isEmpty()) {
        throw IllegalArgumentException("name is empty")
    }
    for (i in name.indices) {
        val c = name[i]
        // Only printable ASCII from 0x21 to 0x7E is allowed, so a space, a control character or
        // any non-ASCII character is rejected.
        if (c in '!'..'\u007e') {
            continue
        }
        // Single hex digits get a leading zero, so a line feed is reported as 0x0a. Characters
        // above 0xFF print with more digits, such as 0x4e2d.
        val hex = c.code.toString(16)
        throw IllegalArgumentException(
            "Unexpected char 0x" + (if (hex.length < 2) "0$hex" else hex) + " at " + i + " in header name: " + name
        )
    }
}

fun checkHeaderValue(value: String, name: String) {
    // An empty value passes. Unlike names, values also allow space and tab.
    for (i in value.indices) {
        val c = value[i]
        if (c != '\t' && (c < ' ' || c >= '\u007f')) {
            val hex = c.code.toString(16)
            throw IllegalArgumentException(
                "Unexpected char 0x" + (if (hex.length < 2) "0$hex" else hex) + " at " + i + " in " + name +
                    " value" + (if (isSensitiveHeader(name)) "" else ": $value")
            )
        }
    }
}

fun hasInputType(editText: EditText): Boolean {
    // Zero is InputType.TYPE_NULL, the type of a field that takes no text input.
    return editText.inputType != 0
}

fun isKeyValueLine(line: String): Boolean {
    if (line.contains('=')) {
        // With limit 2, only the first '=' splits. "a==b" gives key "a" and value "=b", which
        // counts, while "=x" and "  =x" have a blank key and do not.
        val parts = line.split('=', limit = 2)
        if (parts.size == 2 && parts[0].trim().isNotEmpty()) {
            return true
        }
    }
    return false
}

fun isPunctuation(codePoint: Int): Boolean {
    val type = Character.getType(codePoint)
    // Covers the seven Unicode punctuation categories only. Math symbols such as '+' and currency
    // symbols such as '$' return false.
    return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
        type == Character.DASH_PUNCTUATION.toInt() ||
        type == Character.END_PUNCTUATION.toInt() ||
        type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.OTHER_PUNCTUATION.toInt() ||
        type == Character.START_PUNCTUATION.toInt()
}
