/*
 * Turns each emitted list of runs into year sections and hands them downstream to owner in a
 * single emission. Runs are bucketed by the year of their timestamp, and each bucket is sorted.
 * Each run becomes a list item built from the view model's formatter, tag list, date format and
 * context. Each bucket gets a header with its run count and, when it has time and distance, totals
 * and a pace over the runs that carry a km value. Kinds other than 9 emit nothing.
 */
package app.runs

import android.os.Environment
import app.comparators.IndexedComparator
import app.database.ExportGpxContinuation as Run
import app.mainscreen.RunListItemModel
import app.mainscreen.RunListViewModel
import app.mainscreen.SectionHeaderModel
import app.prefs.DistanceFormatter
import app.prefs.UnitSystem
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.FlowCollector

/**
 * The run list's collector: kind 9 turns the run summaries into year sections for owner, with
 * target the list's view model; owner and target are cast per kind, so a mismatched pair fails
 * with a class cast at the first emission.
 */
class RunFlowCollector(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            9 -> {
                // Groups the runs by year and builds one header with totals per year
                val runs = value as List<Run>
                // The key is the year alone, so runs from any month of one year share a section.
                val formatter = DateTimeFormatter.ofPattern("yyyy")
                val runsByYear = LinkedHashMap<String, MutableList<Run>>()
                for (run in runs) {
                    // Runs without a timestamp all share one section whose key is empty.
                    val year = run.timestamp?.format(formatter) ?: ""
                    // LinkedHashMap keeps keys in first-seen order, so sections follow each year's
                    // first run in the input: runs in years A, B, A give section A with two runs,
                    // then section B.
                    runsByYear.getOrPut(year) { ArrayList() }.add(run)
                }
                val viewModel = target as RunListViewModel
                val sections = ArrayList<Pair<SectionHeaderModel, List<RunListItemModel>>>(runsByYear.size)
                for (entry in runsByYear.entries) {
                    // Only the runs inside a section are sorted; the order of the sections stays
                    // as built above.
                    val sortedRuns = entry.value.sortedWith(IndexedComparator(21))
                    val items = sortedRuns.map { run ->
                        val valueFormatter = viewModel.valueFormatter
                        val durationText = DistanceFormatter.formatTime(
                            run.duration.toDouble(),
                            true
                        )
                        val distanceText = valueFormatter.formatDistance(run.distance, false)
                        val distanceKm = run.courseDistance
                        val pace: app.prefs.DistanceResult?
                        val distanceKmText: String?
                        if (distanceKm != null) {
                            // Only the shown km figure is converted for imperial units; the pace
                            // below is always computed from kilometres times 1000, so 5.0 km gives
                            // 5000.0 metres.
                            val displayedDistance =
                                if (valueFormatter.preferences.unitSystem.value == UnitSystem.METRIC) {
                                    distanceKm
                                } else {
                                    valueFormatter.milesPerKilometer * distanceKm
                                }
                            // The figure gets one decimal in the default locale, so 5.04 becomes
                            // 5.0.
                            distanceKmText = String.format("%.1f", displayedDistance)
                            pace = valueFormatter.createPace(run.duration.toDouble(), distanceKm * 1000.0)
                        } else {
                            pace = null
                            distanceKmText = null
                        }
                        // Tag ids are comma separated. Ids with no match among the current UI
                        // state's tags are dropped, and a run with no tags gets an empty list.
                        val tagIds = run.tags?.split(",")
                        val tags = tagIds?.mapNotNull { tagId ->
                            viewModel.uiStateFlow.value.tags.firstOrNull { it.id == tagId }
                        }
                        var name = run.name
                        // A null name and an empty name both show the placeholder.
                        if (name == null || name.length <= 0) {
                            name = "New run"
                        }
                        val summary = "$distanceText $durationText"
                        val dateText = run.timestamp?.format(viewModel.dateTimeFormatter) ?: ""
                        val paceText = pace?.formatted
                        val paceColor = if (pace != null) pace.color else null
                        val context = viewModel.context
                        // Both files are looked up by run id in the app's pictures directory. The
                        // thumbnail path is passed on only if that file exists, while the full
                        // image yields just a flag.
                        val picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
                        val thumbnailPath = "$picturesDir/${run.id}-thumb"
                        val thumbnail = if (File(thumbnailPath).exists()) thumbnailPath else null
                        val imageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
                        val imagePath = "$imageDir/${run.id}"
                        val hasImage = File(imagePath).exists()
                        RunListItemModel(
                            run.id,
                            name,
                            summary,
                            dateText,
                            paceText,
                            paceColor,
                            distanceKmText,
                            thumbnail,
                            hasImage,
                            tags ?: emptyList(),
                            LatLng(run.lat, run.lng),
                            run.updated.toString()
                        )
                    }
                    val valueFormatter = viewModel.valueFormatter
                    val header = SectionHeaderModel(entry.key, sortedRuns.size)
                    // There are two pairs of totals. Distance and duration sum over every run,
                    // while km and the matching durations sum only over runs that have a km value.
                    var totalDistance = 0.0
                    var totalDuration = 0.0
                    var totalDistanceKm = 0.0
                    var totalCourseDuration = 0.0
                    for (run in sortedRuns) {
                        // Only runs with a km value count toward the section pace, both in
                        // distance and in time.
                        val courseDistance = run.courseDistance
                        if (courseDistance != null) {
                            totalDistanceKm += courseDistance
                            totalCourseDuration += run.duration.toDouble()
                        }
                        totalDistance += run.distance
                        totalDuration += run.duration.toDouble()
                    }
                    // If either overall total is zero, the header keeps only its key and count.
                    if (totalDuration > 0.0 && totalDistance > 0.0) {
                        header.totalTime = DistanceFormatter.formatTime(totalDuration, true, false)
                        header.totalDistance = valueFormatter.formatDistance(totalDistance, false)
                        // For example, runs of 5 km in 1500 and 10 km in 3300 give createPace
                        // 15000 metres and a course duration of 4800. A run without km adds to the
                        // overall totals but not to these.
                        if (totalDistanceKm > 0.0) {
                            val totalMeters = totalDistanceKm * 1000.0
                            val sectionPace = valueFormatter.createPace(totalCourseDuration, totalMeters)
                            // The pace text is the formatted value, a slash and its unit.
                            header.coursePace = sectionPace.formatted + "/" + sectionPace.unit
                            header.courseDistance = valueFormatter.formatDistance(totalMeters, true)
                            header.paceColor = sectionPace.color
                        }
                    }
                    // Sections are appended in the map's key order, so the emitted list keeps the
                    // first-seen year order.
                    sections.add(Pair(header, items))
                }
                (owner as FlowCollector<Any?>).emit(sections)
            }
        }
    }
}
