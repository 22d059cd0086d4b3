package app.calibration

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.RunSyncer
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import java.util.UUID

class RunViewModel(
    val repository: RunSyncer,
    val context   : Context
) : ViewModel()
{
    companion object
    {
        /**
         * Convert the given location list into normalized points,
         * keeping the latitude/longitude ratio relative to the given width and height.
         */
        fun RunViewModel.mapToPoints(locations: List<Location>, width: Int, height: Int): ArrayList<PointF>
        {
            // Throws on an empty list: minByOrNull returns null and !! fails, so callers must pass
            // at least one location.
            val minLat = locations.minByOrNull { it.lat }!!.lat
            val maxLat = locations.maxByOrNull { it.lat }!!.lat
            val minLon = locations.minByOrNull { it.lng }!!.lng
            val maxLon = locations.maxByOrNull { it.lng }!!.lng

            val latResult = FloatArray(3)
            // North-south extent in metres, measured along the western edge; distanceBetween
            // writes the distance into the first array slot.
            android.location.Location.distanceBetween(maxLat, minLon, minLat, minLon, latResult)
            val latDel = latResult[0]

            val lonResult = FloatArray(3)
            android.location.Location.distanceBetween(minLat, maxLon, minLat, minLon, lonResult)
            val lonDel = lonResult[0]

            // Ratio of the track's aspect to the view's aspect, for example a 2000 m by 1000 m
            // track in a 1080x1920 view gives 2 / 0.5625, about 3.56.
            val rat = (lonDel / latDel) / (width.toFloat() / height.toFloat())

            // A track wider than the view keeps x in 0..1 and shrinks y by rat, so the longer axis
            // fills the view without distortion.
            if (rat > 1f)
            {
                return locations.map {
                    // A single location, or all on one latitude or longitude, gives a zero span
                    // and NaN coordinates here.
                    val x = 1f - (1 - ((it.lng - minLon) / (maxLon - minLon))).toFloat()
                    // y is flipped so that north, the larger latitude, maps to 0 at the top.
                    val y = (1 - ((it.lat - minLat) / (maxLat - minLat))).toFloat() / rat
                    return@map PointF(x, y)
                } as ArrayList<PointF>
            }
            else
            {
                return locations.map {
                    val x = (1f - (1 - ((it.lng - minLon) / (maxLon - minLon))).toFloat()) * rat
                    val y = (1 - ((it.lat - minLat) / (maxLat - minLat))).toFloat()
                    return@map PointF(x, y)
                } as ArrayList<PointF>
            }
        }
    }

    lateinit var runId: String
    val progress = MutableLiveData<List<PointF>>()
    val errors = MutableLiveData<List<Point>>()
    val points = MutableLiveData<ArrayList<PointF>>()
    val busy = MutableLiveData(false)
    // The map image shown; a rotation replaces it and sets ready, so the save writes it back.
    val runs = MutableLiveData<Bitmap>()
    var ready = false

    /**
     * Stores the edited track: positions are normalised to the image (0..1) and go onto the
     * run's locations in order; each calibration index becomes a CALIBRATION point.
     */
    suspend fun savePoints(positions: List<PointF>, calibrationIndexes: List<Int>) {
        val locations = repository.getLocations(runId).mapIndexed { i, location ->
            positions.getOrNull(i)?.let { location.copy(mapX = it.x, mapY = it.y) } ?: location
        }
        val points = calibrationIndexes.map { Point(UUID.randomUUID().toString(), runId, it, null, null, null, PointType.CALIBRATION) }
        saveRun(this, locations, points)
    }
}
