/*
 * Builds a JPEG thumbnail of a run's route and records it on the run. If the run has a map image
 * path, that image is decoded and passed with the route locations and points to
 * MapImageRenderer.drawRoute. Otherwise a static map image is fetched over HTTP with start and end
 * markers and a sampled path. Either result is written to the view model's thumbnail file, then
 * updateRunNow is called with MAP_THUMBNAIL_IMAGE. Nothing is written when there is no thumbnail
 * file or the download fails.
 */
package app.map2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import app.database.MapImageRenderer
import app.util.MapIconLoader
import com.belvotra.control.R
import com.belvotra.control.api.RunFileType
import com.belvotra.control.database.Location
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.FileOutputStream

suspend fun generateThumbnail(
    viewModel: RunDetailViewModel,
    runId: String
) {
    // All three reads happen before branching, so both branches work from the same run data.
    val runById = viewModel.repository.getRunById(runId)
    val locations = viewModel.repository.getRunRoute(runId)
    val routeTags = viewModel.repository.getRunPoints(runId)

    val filePath = runById.mapImagePath(viewModel.context)
    if (filePath != null) {
        // A map image already exists: draw the route onto it
        val imagePath = runById.mapImagePath(viewModel.context)
        val mapBitmap = BitmapFactory.decodeFile(imagePath)

        val context = viewModel.context
        val runPreviewGenerator = MapImageRenderer(context)

        val mapThumbnailImagePath = runPreviewGenerator.drawRoute(mapBitmap,
            locations, routeTags
        )

        val file = viewModel.thumbnailFile(runId)
        if (file != null) {
            // createNewFile leaves an existing file alone and FileOutputStream then truncates it,
            // so an older thumbnail is overwritten.
            file.createNewFile()

            var fileOutputStream = FileOutputStream(file)
            mapThumbnailImagePath.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
            fileOutputStream.close()

            // Runs only after the stream is closed, so the run is marked once the image is on
            // disk.
            viewModel.repository.updateRunNow(
                runById,
                listOf(RunFileType.MAP_THUMBNAIL_IMAGE)
            )
        }
    } else {
        val paint = Paint(1)
        val style = android.graphics.Paint.Style.STROKE
        paint.style = style
        val join = android.graphics.Paint.Join.ROUND
        paint.strokeJoin = join
        val cap = android.graphics.Paint.Cap.ROUND
        paint.strokeCap = cap
        paint.color = -16777216
        paint.strokeWidth = 15f

        val paint2 = Paint(1)
        paint2.style = style
        paint2.strokeJoin = join
        paint2.strokeCap = cap
        paint2.strokeWidth = 11f

        MapIconLoader.getDrawable(
            viewModel.context,
            R.drawable.ic_walking_icon
        )
        MapIconLoader.getDrawable(
            viewModel.context,
            R.drawable.ic_flag_start_hd
        )
        MapIconLoader.getDrawable(
            viewModel.context,
            R.drawable.ic_flag_finish_hd
        )

        val httpClient = lazy(LazyThreadSafetyMode.NONE) {
            OkHttpClient()
        }

        val apiKey = viewModel.context.resources.getString(R.string.maps_api_key)

        // Needs at least one location, since first() throws on an empty list; a single location
        // puts both markers on the same spot.
        val firstLocation = locations.first()
        val startPoint =
            "${firstLocation.lat},${firstLocation.lng}"

        val finalLocation = locations.last()
        val endPoint = "${finalLocation.lat},${finalLocation.lng}"

        var markers = "&markers=size:mid|color:0xED7425DD|" + startPoint +
            "&markers=size:mid|color:0xED7425DD|" + endPoint

        // Keep roughly 50 evenly spaced points for the path
        val size = locations.size
        val maxPathPoints = 50
        // The interval is size divided by 50, rounded down, or 1 below 50 points. For example, 130
        // locations give 2 and keep indices 0, 2, …, 128, which is 65 points, while 99 locations
        // give 1 and keep all 99.
        val calculatePointSkipInterval = if (size >= maxPathPoints) size / maxPathPoints else 1
        var index = 0

        val evenlyDistributed = arrayListOf<Location>()
        for (location in locations) {
            val nextIndex = index + 1
            if (index % calculatePointSkipInterval == 0) {
                evenlyDistributed.add(location)
            }
            index = nextIndex
        }
        val mutableList = evenlyDistributed.toMutableList()

        // Sampling can miss the final location (index 129 in the 130 example), so it is appended
        // to end the path where the run ended. When it is already the last sampled point it is not
        // added twice.
        val lastLocation = locations.lastOrNull()
        if (lastLocation != null) {
            val lastSampled = mutableList.last()
            if (lastSampled != lastLocation) {
                mutableList.add(lastLocation)
            }
        }

        var path = ""
        // With two or fewer points no path parameter is added and the map shows only the markers.
        if (mutableList.size > 2) {
            path = "&path=color:0xED7425DD|weight:15"
            for (latLng in mutableList) {
                val previous = path
                val segment = "|" + latLng.lat + "," + latLng.lng

                val concat = previous + segment
                path = concat
            }
        }

        val url =
            "https://maps.googleapis.com/maps/api/staticmap?size=600x600&maptype=terrain" + markers + path + "&key=" + apiKey
        val request = Request.Builder().url(url).build()

        // execute() blocks the calling thread for the whole request.
        val httpResponse = httpClient.value.newCall(request).execute()
        // use closes the response either way; any status other than 200 gives null, which skips
        // the write below.
        val bitmap: Bitmap? = httpResponse.use { response ->
            if (response.code != 200) {
                null
            } else {
                BitmapFactory.decodeStream(
                    response.body!!.byteStream()
                )
            }
        }

        if (bitmap != null) {
            val file2 = viewModel.thumbnailFile(runId)
            if (file2 != null) {
                file2.createNewFile()

                var fileOutputStream = FileOutputStream(file2)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
                fileOutputStream.close()

                viewModel.repository.updateRunNow(
                    runById,
                    listOf(RunFileType.MAP_THUMBNAIL_IMAGE)
                )
            }
        }
    }
}
