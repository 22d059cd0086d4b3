package app.ui.screens

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import app.compose.lambda.ShareError
import app.database.RunSyncer
import app.prefs.DistanceFormatter
import app.prefs.UserPreferences
import com.belvotra.control.database.Run
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** The share screen's state, under the name its composables use. */
typealias ShareUiState = ShareMapUiState

/**
 * The map image of a run with its track drawn in the style the user sets; saved, shared or sent to
 * the user's DOMA archive.
 */
class RouteShareViewModel(
    val context: Context,
    val repository: RunSyncer,
    val userPreferences: UserPreferences,
    val valueFormatter: DistanceFormatter,
) : ViewModel() {

    /**
     * Load and upload results arrive here through update; the image helpers below only read the
     * current value.
     */
    val uiState = MutableStateFlow(ShareMapUiState())

    /** A failed load or upload ends the progress and shows the error dialog. */
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        uiState.update { it.copy(showProgress = false, domaError = ShareError.GENERIC) }
    }

    suspend fun fetchShareData(runId: String, isDoma: Boolean) = ShareStateLoader(this, runId, isDoma)

    /** The categories of the stored DOMA account; a refused login shows the login error. */
    suspend fun fetchCategories() {
        val prefs = userPreferences
        // An HTTP success whose success flag is false or missing counts as a refused login
        // (LOGIN), and an HTTP failure is GENERIC. Null categories become an empty list.
        val response = repository.api.getDomaCategories(prefs.domaUser, prefs.domaPassword, prefs.domaKey)
        val result = response.body()?.response
        uiState.update {
            if (response.isSuccessful && result?.success == true) it.copy(domaCategories = result.categories.orEmpty())
            else it.copy(domaError = if (response.isSuccessful) ShareError.LOGIN else ShareError.GENERIC)
        }
    }

    /** The map with the track as the preview shows it, or null before the map is loaded. */
    fun currentBitmap(): Bitmap? =
        uiState.value.originalBitmap?.let { renderShareImage(it.copy(Bitmap.Config.ARGB_8888, true), uiState.value) }

    /** The track alone on a transparent image of the map's size. */
    fun createRouteBitmap(): Bitmap? = uiState.value.originalBitmap?.let {
        // A new ARGB_8888 bitmap starts fully transparent, so only the track and the marks end up
        // opaque in it.
        renderShareImage(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888), uiState.value)
    }

    /**
     * Draws the track (a black border under a red line, [ShareMapUiState.transparency] percent
     * transparent), the numbered controls and, when asked, a table of the split times onto [bitmap].
     */
    fun renderShareImage(bitmap: Bitmap, state: ShareMapUiState): Bitmap {
        val canvas = Canvas(bitmap)
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // Points without both map coordinates are dropped. The rest hold fractions of the image
        // and are scaled by width and height. The path starts at the first kept point.
        val track = state.routePoints.filter { it.mapX != null && it.mapY != null }
        val path = Path()
        track.forEachIndexed { index, location ->
            if (index == 0) path.moveTo(location.mapX!! * width, location.mapY!! * height)
            else path.lineTo(location.mapX!! * width, location.mapY!! * height)
        }
        // Border and line go into one layer that is composited once at this alpha, so the black
        // border doesn't show through the red line. Transparency 0 gives 255, 20 gives 204 and 100
        // gives 0.
        val layer = canvas.saveLayerAlpha(0f, 0f, width, height, ((100f - state.transparency) * 2.55f).roundToInt())
        canvas.drawPath(path, paint(Color.BLACK, state.lineWidth + 2 * state.borderWidth))
        canvas.drawPath(path, paint(Color.RED, state.lineWidth))
        canvas.restoreToCount(layer)
        // Controls come from the filtered track, so a control without a map position is neither
        // drawn nor counted in the numbering.
        val controls = track.filter { it.isControlPoint }
        if (state.showPoints) {
            val ring = paint(Color.MAGENTA, state.pointSize / 5f)
            // Labels are 1.5 times the ring radius in size and sit up and to the right of the
            // ring.
            val label = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.MAGENTA; textSize = state.pointSize * 1.5f }
            controls.forEachIndexed { index, control ->
                val x = control.mapX!! * width
                val y = control.mapY!! * height
                canvas.drawCircle(x, y, state.pointSize, ring)
                canvas.drawText("${index + 1}", x + state.pointSize * 1.2f, y - state.pointSize, label)
            }
        }
        if (state.showPointsTable && controls.isNotEmpty()) {
            val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 28f }
            val rows = controls.mapIndexed { index, control ->
                val previous = if (index == 0) track.first() else controls[index - 1]
                // A missing timestamp at either end leaves the split null, which shows as "-". A
                // split of 754 seconds shows as 12:34.
                val split = control.timestamp?.let { to -> previous.timestamp?.let { java.time.Duration.between(it, to).seconds } }
                "${index + 1}   ${split?.let { "%d:%02d".format(it / 60, it % 60) } ?: "-"}"
            }
            // The white box grows 36 px per row. Three rows give a box 124 px high, with baselines
            // at 40, 76 and 112.
            canvas.drawRect(0f, 0f, 220f, 16f + 36f * rows.size, Paint().apply { color = Color.WHITE })
            rows.forEachIndexed { index, row -> canvas.drawText(row, 16f, 40f + 36f * index, text) }
        }
        return bitmap
    }

    private fun paint(color: Int, width: Float) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = width
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    /** Sends the map with the track and the track alone, zipped, to the chosen DOMA category. */
    suspend fun uploadRun(run: Run, routeBitmap: Bitmap, mapBitmap: Bitmap) {
        val prefs = userPreferences
        val category = uiState.value.domaSelectedCategory?.categoryid
        val url = repository.api.getDomaUploadUrl(prefs.domaUser, prefs.domaPassword, prefs.domaKey, category).body()?.url
        // There is one file per run in the cache, and a later upload of the same run overwrites
        // it.
        val file = File(context.cacheDir, "${run.id}-doma.zip")
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("map.jpg"))
            mapBitmap.compress(Bitmap.CompressFormat.JPEG, 90, zip)
            // The route is PNG so its transparent background survives. The map is JPEG, which has
            // no alpha.
            zip.putNextEntry(ZipEntry("route.png"))
            routeBitmap.compress(Bitmap.CompressFormat.PNG, 100, zip)
        }
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("application/zip".toMediaTypeOrNull()))
        // A null URL skips the upload and reports failure, although the zip has already been
        // written.
        val sent = url != null &&
            repository.api.uploadRunFile(url, prefs.domaUser, prefs.domaPassword, prefs.domaKey, category, part).isSuccessful
        // This ends the progress on both outcomes. A refused upload is reported as GENERIC, never
        // LOGIN.
        uiState.update { it.copy(showProgress = false, domaSendSuccess = sent, domaError = if (sent) null else ShareError.GENERIC) }
    }

    /** Writes the image as JPEG to the cache, for the share sheet. */
    fun imageFile(): File? = currentBitmap()?.let { bitmap ->
        File(context.cacheDir, "${uiState.value.runId}-map.jpg").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }

    /** Saves the image to the gallery's Pictures; true when written. */
    fun saveImage(): Boolean {
        val bitmap = currentBitmap() ?: return false
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${uiState.value.runId}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // A null from insert or from openOutputStream returns false. Otherwise the result of
        // compress is returned.
        return context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } ?: false
    }
}
