/*
 * Backs the run detail screen by loading one run's route, marked points and map image from the
 * repository. It crops the route to its start and end, computes pace, distance and summary
 * statistics, and publishes the result through one MutableStateFlow of MapUiState. Every state
 * change goes through update with copy, so parallel writers start from the latest state. It also
 * exports GPX and bitmaps to the cache, saves imported map images on the IO dispatcher, and stores
 * tags. updateTags does nothing until loadRun has put a run into the state.
 */
package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.DataErrorHandler
import app.analytics.ErrorKind
import app.billing.PaywallPresenter
import app.database.ComparisonRun
import app.database.RunSyncer
import app.details.NoteKind
import app.details.StatMetric
import app.details.SummaryInfo
import app.prefs.DistanceFormatter
import app.prefs.DistanceResult
import app.prefs.SingleLiveEvent
import app.prefs.UnitSystem
import app.prefs.UserPreferences
import app.tags.screen.TagItem
import app.ui.screens.GpxWriter
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import com.belvotra.control.database.Run
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import units.DistanceMode

/**
 * Registers itself as the selectionListener of the first state, so index changes reported through
 * that state arrive at onIndexChanged.
 */
class RunDetailViewModel(
    val repository: RunSyncer,
    val context: Context,
    val valueFormatter: DistanceFormatter,
    val userPreferences: UserPreferences,
    val iapManager: PaywallPresenter,
) : ViewModel(), IndexChangeListener {

    /**
     * The initial state carries the bubble position read once from the preferences.
     */
    val uiState = MutableStateFlow(
        MapUiState(
            bubblePosition = userPreferences.bubblePosition,
            selectionListener = this,
        )
    )
    /**
     * Observers collect this read-only view, while writes go through uiState.
     */
    val uiStateFlow: StateFlow<MapUiState> = uiState.asStateFlow()

    /**
     * Any exception escaping a launch that uses this handler is logged and ends in a generic error
     * in the UI state.
     */
    val errorHandler = MapViewModelExceptionHandler(this)

    /** A generic error, written over the latest state so a concurrent update is not lost. */
    fun showError() {
        uiState.update { state -> state.copy(isLoading = false, displayError = ErrorKind.GENERIC) }
    }

    /** For background work whose failure the screen does not show, such as the thumbnail. */
    val exceptionHandler = DataErrorHandler(CoroutineExceptionHandler)

    /**
     * Reads the points and the route, then writes the GPX text to the cache under the run id. A
     * second export of the same run overwrites that file.
     */
    suspend fun exportGpx(run: Run): File {
        val points = repository.getRunPoints(run.id)
        val locations = repository.getRunRoute(run.id)
        val gpxContent = GpxWriter(run, points, locations).toGpx()
        val tempFile = File(context.cacheDir, "${run.id}.gpx")
        tempFile.writeText(gpxContent)

        return tempFile
    }

    /** Any value opens the calibration of the run (MapActivityCallback kind 1). */
    val navigationEvents = SingleLiveEvent<Any>()
    /** A PaywallSource opens the paywall for it (MapActivityCallback kind 0). */
    val messageEvents = SingleLiveEvent<Any>()

    /**
     * Returns null when getExternalFilesDir has no directory to give. The path is "<pictures
     * dir>/<runId>-thumb", with no extension.
     */
    fun thumbnailFile(runId: String) = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let {
        File("${it.absolutePath}/$runId-thumb")
    }

    /**
     * Writes a picked or rendered image to the cache, as the source of a new map image.
     */
    fun bitmapToFile(bitmap: Bitmap): File? {
        // The millisecond timestamp in the name gives each call its own file. The image is written
        // as JPEG at quality 90.
        val file = File(context.cacheDir, "map-image-${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /**
     * Nothing is published until all the parsing and statistics are done. A null route model
     * leaves run null and leads to the error branch at the end.
     */
    suspend fun loadRun(runId: String, userId: String) {
        val mapTask = repository.downloadMapImage(userId, runId)
        var runModel = repository.downloadRouteData(userId, runId)

        val run = runModel?.asRun(runId, null, ZonedDateTime.now())
        // A null model gives empty location and point lists. Locations are parsed with the ISO
        // date-time formatter.
        val locations = (runModel?.locations?.map { it.asLocation(runId, DateTimeFormatter.ISO_DATE_TIME) } ?: emptyList())
        val points = (runModel?.points?.map { it.asPoint(runId) } ?: emptyList())

        // A START point is required, because first throws NoSuchElementException when there is
        // none.
        val startIndex = points.first { it.type == PointType.START }.index
        val endIndex = points.find { it.type == PointType.END }?.index ?: (locations.size - 1)
        // Indices are shifted so the points address the cropped list. For example, with start 5
        // and end 104, locations 5 to 104 are kept (100 entries), and a control at index 30
        // becomes 25. subList throws if the end index is past the last location.
        val cleanPoints = points.map { it.copy(index = it.index - startIndex) }
        val cropped = locations.subList(startIndex, endIndex + 1)
        // Pace and distance are computed only over the cropped part.
        val withPaceAndDistance = repository.withPaceAndDistance(cropped)


        val locationRows = repository.buildLocationRows(withPaceAndDistance, cleanPoints)

        // Keep roughly 300 route points at most for the filtered list
        val ratio = if (withPaceAndDistance.size >= 300) { withPaceAndDistance.size / 300 } else 1
        // Because the ratio uses integer division, 750 locations give ratio 2 and 375 rows are
        // kept. 599 locations give ratio 1, so all rows stay.
        val filtered = locationRows.filterIndexed { index, _ -> index % ratio == 0 }

        // The string form of this result becomes mapImagePath, and null turns the image map off.
        val mapResult = mapTask

        // The statistics are computed even without a run. The run details come first, then the
        // route statistics.
        val summaryInfos = (if (run != null) buildRunDetails(run) else emptyList()) + buildStatistics(withPaceAndDistance, cleanPoints)
        // The filter keeps the list order, so the result is Duration, Distance, PaceAvg, HRAvg,
        // ElevGain. Each one appears only if the builders added it.
        val keyInfos = summaryInfos.filter {
            it.label == StatMetric.HRAvg ||
                    it.label == StatMetric.Distance ||
                    it.label == StatMetric.Duration ||
                    it.label == StatMetric.PaceAvg ||
                    it.label == StatMetric.ElevGain
        }

        if (run != null) {
            // needsToResetMap and hasMapPointsSet are set together with the new route, so the map
            // redraws from it.
            uiState.update { state ->
                state.copy(
                    run = run,
                    locations = withPaceAndDistance,
                    points = cleanPoints,
                    hasMapPointsSet = true,
                    routePoints = locationRows,
                    filteredRoutePoints = filtered,
                    mapImagePath = mapResult?.toString(),
                    showImageMap = mapResult != null,
                    basicInfos = summaryInfos,
                    summaryInfos = keyInfos,
                    isLoading = false,
                    needsToResetMap = true,
                )
            }
        } else {
            // Only the loading flag and the error change here. Earlier data stays in the state.
            uiState.update { state ->
                state.copy(
                    isLoading = false,
                    displayError = ErrorKind.GENERIC,
                )
            }
        }

    }

    fun buildRunDetails(run: Run): ArrayList<SummaryInfo> {
        val summaryInfos = ArrayList<SummaryInfo>()
        // A missing name is shown as "–".
        summaryInfos.add(SummaryInfo(StatMetric.Name, run.name ?: "–"))

        // The date and time use the device's locale formats and time zone.
        val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withZone(ZoneId.systemDefault())
        val timeFormat = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault())

        summaryInfos.add(SummaryInfo(StatMetric.Date, dateFormat.format(run.timestamp)))
        summaryInfos.add(SummaryInfo(StatMetric.Start, timeFormat.format(run.timestamp)))
        // The end time is the start plus the duration in seconds. For example, a start of 10:00
        // with 3725 seconds gives 11:02.
        summaryInfos.add(SummaryInfo(StatMetric.End, timeFormat.format(run.timestamp.plusSeconds(run.duration.toLong()))))

        val formattedDuration = String.format(DistanceFormatter.formatTime(run.duration.toDouble(), true))
        summaryInfos.add(SummaryInfo(StatMetric.Duration, formattedDuration))

        if (run.distance > 0.0) {
            summaryInfos.add(SummaryInfo(StatMetric.Distance, valueFormatter.formatDistance(run.distance, false)))
        }

        // The course distance is scaled by 1000 before it goes to the same formatter as
        // run.distance. A null course distance counts as 0.
        val courseDistance = (run.courseDistance ?: 0.0) * 1000
        if (courseDistance > 0.0) {
            summaryInfos.add(SummaryInfo(StatMetric.CourseDistance, valueFormatter.formatDistance(courseDistance, false)))
            if (run.duration > 0) {
                val coursePace = valueFormatter.createPace(run.duration.toDouble(), courseDistance)
                summaryInfos.add(SummaryInfo(StatMetric.CoursePace, "${coursePace.formatted} min/${coursePace.unit}"))
            }
        } else {
            // The rows are added with null values, so CourseDistance and CoursePace are always
            // listed.
            summaryInfos.add(SummaryInfo(StatMetric.CourseDistance, null))
            summaryInfos.add(SummaryInfo(StatMetric.CoursePace, null))
        }

        // Both values must be positive before a pace is computed from them.
        if (run.distance > 0.0 && run.duration > 0) {
            val pace = valueFormatter.createPace(run.duration.toDouble(), run.distance)
            summaryInfos.add(SummaryInfo(StatMetric.PaceAvg, "${pace.formatted} min/${pace.unit}", rawValue = pace.formatted))
        }

        return summaryInfos
    }

    /**
     * Makes a single pass over the locations that tracks heart rate, altitude and pace extremes
     * together. The Controls count is still added when there are no locations.
     */
    fun buildStatistics(locations: List<Location>, cleanPoints: List<Point>): ArrayList<SummaryInfo> {
        val summaryInfos = ArrayList<SummaryInfo>()

        if (locations.isNotEmpty()) {
            // The extremes start from seeds that any real value replaces: max altitude 0, min
            // altitude 100000.
            var lastAltitude = locations.first().altitude
            var elevationGain = 0.0
            var maxAltitude = 0.0
            var minAltitude = 100000.0

            // Neither pace seed is ever displayed, because the checks after the loop need a
            // location to have replaced it. The unit lookup still requires unitSystem to hold a
            // value.
            var maxPace = DistanceResult(
                0.0,
                "0",
                if (valueFormatter.preferences.unitSystem.value!! == UnitSystem.METRIC) "km" else "mi",
                -1,
                DistanceMode.DEFAULT,
            )
            var minPace = DistanceResult(
                1000.0,
                "1000.0",
                if (valueFormatter.preferences.unitSystem.value!! == UnitSystem.METRIC) "km" else "mi",
                -1,
                DistanceMode.DEFAULT,
            )

            var maxHR = 0
            var minHR = 1000
            var sumHR = 0

            for (location in locations) {
                val hr = location.heartrate
                // Zero heart rates add nothing to the sum and are skipped for the minimum.
                sumHR += hr
                if (hr < minHR && hr > 0) minHR = hr
                if (hr > maxHR) maxHR = hr

                val alt = location.altitude
                // Changes within 1 of the last reference altitude are ignored. For altitudes 100,
                // 101.5, 101.8 and 100.2, the gain is 1.5 and the reference moves to 101.5, then
                // to 100.2.
                if (alt > lastAltitude + 1) {
                    elevationGain += (alt - lastAltitude)
                    lastAltitude = alt
                } else if (alt < lastAltitude - 1) {
                    lastAltitude = alt
                }
                if (alt > maxAltitude) maxAltitude = alt
                if (alt < minAltitude) minAltitude = alt

                // Pace is time per distance, so the largest value is the slowest.
                if (location.pace.value > maxPace.value) {
                    maxPace = location.pace
                }
                // Zero or negative paces never count as the fastest.
                if (location.pace.value < minPace.value && location.pace.value > 0) {
                    minPace = location.pace
                }
            }

            // The smallest pace value (the fastest) is stored as PaceMax, and the largest (the
            // slowest) as PaceMin.
            if (minPace.value < 1000) summaryInfos.add(SummaryInfo(StatMetric.PaceMax, "${minPace.formatted} min/${minPace.unit}"))
            if (maxPace.value > 0.0) summaryInfos.add(SummaryInfo(StatMetric.PaceMin, "${maxPace.formatted} min/${maxPace.unit}"))

            val filtered = locations.filter { it.heartrate > 0 }
            // The average divides by the number of nonzero readings, using integer division. For
            // example, 0, 150 and 161 give 311 / 2 = 155. A positive sum means that count is not
            // zero.
            if (sumHR > 0) summaryInfos.add(SummaryInfo(StatMetric.HRAvg, (sumHR / filtered.size).toString()))
            if (maxHR > 0) summaryInfos.add(SummaryInfo(StatMetric.HRMax, maxHR.toString()))
            if (minHR < 1000) summaryInfos.add(SummaryInfo(StatMetric.HRMin, minHR.toString()))

            summaryInfos.add(SummaryInfo(StatMetric.ElevGain, valueFormatter.formatMetricDistance(elevationGain, false)))
            summaryInfos.add(SummaryInfo(StatMetric.ElevMax, valueFormatter.formatMetricDistance(maxAltitude, false)))
            summaryInfos.add(SummaryInfo(StatMetric.ElevMin, valueFormatter.formatMetricDistance(minAltitude, false)))

            // This counts the cropped locations, not the rows kept after filtering.
            summaryInfos.add(SummaryInfo(StatMetric.Points, locations.size.toString()))
        }

        val controlPoints = cleanPoints.filter { it.type == PointType.CONTROL }
        if (controlPoints.isNotEmpty()) {
            summaryInfos.add(SummaryInfo(StatMetric.Controls, controlPoints.size.toString()))
        }

        return summaryInfos
    }

    fun clearDialog() {
        // Closes the note editor that setTab opened.
        uiState.update { state ->
            state.copy(displayEditor = null)
        }
    }

    /** The other runs on this map that the viewer may compare with (those in view). */
    fun showComparisonRuns(runs: List<ComparisonRun>) {
        uiState.update { it.copy(comparisonRuns = runs) }
    }

    fun clearSelection() {
        // Hides the tag chooser.
        uiState.update { state ->
            state.copy(displayTagsChooser = false)
        }
    }

    fun setTab(type: NoteKind) {
        // Opens the editor for the given note kind.
        uiState.update { state ->
            state.copy(displayEditor = type)
        }
    }

    override fun onIndexChanged(index: Int) {
        // Called through the selectionListener stored in the state.
        uiState.update { state ->
            state.copy(currentIndex = index)
        }
    }

    /** Makes the image at uri the run's map image (replace: it was rendered or cropped here). */
    fun importRun(uri: Uri, force: Boolean) {
        // This scope is not tied to viewModelScope, so the save goes on after the ViewModel is
        // cleared. Failures go to errorHandler.
        CoroutineScope(Dispatchers.IO).launch(errorHandler) {
            RunMapImageSaver(this@RunDetailViewModel, uri, force).invoke()
        }
    }

    /** Stores the tags chosen for the run (TagItems) and shows the run with them. */
    suspend fun updateTags(tags: List<*>) {
        // Returns without storing anything when no run has been loaded.
        val run = uiState.value.run ?: return
        // Each element is cast to TagItem, and any other type throws ClassCastException.
        repository.updateRunTags(run.id, tags.map { (it as TagItem).id })
        // Reloads the run so the state shows the tags as stored.
        val updated = repository.getRunById(run.id)
        uiState.update { it.copy(run = updated) }
    }

}
