/*
 * Builds the points-drawer rows from a track's points and its GPS locations, and publishes them
 * into the summary view model's points state. Non-calibration points are sorted by index, and each
 * is mapped to a location by subtracting the START point's index; a row is dropped when that
 * location is out of range. Each middle row compares the straight-line distance to the next point
 * with the distance along the track, and gives the time and pace between them. A second pass then
 * adds the preceding row's pace colour to each row.
 */
package app.details

import app.prefs.DistanceFormatter
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import kotlinx.coroutines.flow.update
import labels.formatPointTitle
import java.time.temporal.ChronoUnit
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Converts filtered points into drawer rows with split, distance and pace comparison data.
 */
class BuildSummaryItemsSuspend(
    private val points: List<Point>,
    private val viewModel: SummaryViewModel,
    private val locations: List<Location>,
) {
    suspend operator fun invoke() {
        val sortedItems = points
            .filter { it.type != PointType.CALIBRATION }
            .sortedBy { it.index }

        // With no START point the offset is 0, so point indices are used directly as location
        // indices.
        val trackStartIndex = points.firstOrNull { it.type == PointType.START }?.index ?: 0

        val resultWithoutPreviousColor = sortedItems.mapIndexed { listItemIndex, point ->
            val locationItemIndex = point.index - trackStartIndex
            val pointTitle = formatPointTitle(viewModel, viewModel.appContext, point, listItemIndex)
            // A point before START gives a negative index, and one past the end gives an index
            // beyond the list; both yield null and drop the row.
            val location = locations.getOrNull(locationItemIndex)

            if (location == null) {
                return@mapIndexed null
            }

            // Elapsed seconds since the first location; the list is non-empty here because
            // getOrNull just succeeded.
            val trackEndTime = ChronoUnit.SECONDS.between(locations.first().timestamp, location.timestamp).toDouble()
            val totalTimeTotal = DistanceFormatter.formatTime(trackEndTime, true)
            val totalTimeDifference =
                if (listItemIndex > 0) {
                    // This is the time since the previous sorted point, even if that point's row
                    // was dropped; the first row repeats its total time instead.
                    val previousPointIndex = sortedItems[listItemIndex - 1].index - trackStartIndex
                    val previousPointTime = locations[previousPointIndex].timestamp
                    ChronoUnit.SECONDS
                        .between(previousPointTime, location.timestamp)
                        .toDouble()
                        .let { DistanceFormatter.formatTime(it, true) }
                } else {
                    totalTimeTotal
                }

            if (point.type == PointType.END) {
                PointListItem(
                    type = point.type,
                    index = locationItemIndex,
                    pointNumber = listItemIndex,
                    title = pointTitle,
                    timeTotal = totalTimeTotal,
                    timeDifference = "+$totalTimeDifference",
                )
            } else if (listItemIndex < sortedItems.size - 1) {
                // Only non-END points that have a following point get distance and pace data; the
                // last point, if it is not END, falls through to null.
                val result = FloatArray(3)
                val nextPointLocation = locations.getOrNull(sortedItems[listItemIndex + 1].index - trackStartIndex)
                    ?: return@mapIndexed null

                android.location.Location.distanceBetween(
                    location.lat,
                    location.lng,
                    nextPointLocation.lat,
                    nextPointLocation.lng,
                    result
                )

                // Along-track distance, rounded up to whole metres: for cumulated distances 1000.2
                // and 1450.0, ceil(449.8) gives 450.
                val distanceCumulatedDelta = ceil(nextPointLocation.cumulatedDistance - location.cumulatedDistance)

                // The straight-line distance from distanceBetween is in metres, in result[0]. For
                // example, 450 along the track and 400 direct gives a delta of 50, an offset of
                // 11.1, and the text "+11%".
                val distanceDelta: Double = distanceCumulatedDelta - result[0]
                val distanceOffset = distanceDelta / distanceCumulatedDelta * 100

                // A zero along-track distance divides by zero, giving NaN or infinity, which is
                // shown as "-".
                val distanceDifferencePct = if (distanceOffset.isInfinite() || distanceOffset.isNaN()) {
                    "-"
                } else {
                    "+" + distanceOffset.roundToInt() + "%"
                }

                val directTimeDelta =
                    ChronoUnit.SECONDS.between(location.timestamp, nextPointLocation.timestamp).toDouble()

                // Both paces use the same time span and differ only in distance; the row's colour
                // comes from the direct pace.
                val directPace = viewModel.valueFormatter.createPace(directTimeDelta, result[0].toDouble())
                val pace = viewModel.valueFormatter.createPace(directTimeDelta, distanceCumulatedDelta)

                val timeDifference =
                    "+${totalTimeDifference}"

                PointListItem(
                    point.type,
                    locationItemIndex,
                    listItemIndex,
                    pointTitle,
                    totalTimeTotal,
                    timeDifference,
                    distanceDifferencePct,
                    viewModel.valueFormatter.formatDistance(ceil(result[0].toDouble()), false),
                    viewModel.valueFormatter.formatDistance(distanceCumulatedDelta, false),
                    "${directPace.formatted}/${directPace.unit}",
                    "${pace.formatted}/${pace.unit}",
                    directPace.color
                )
            } else {
                null
            }
        }

        val items = resultWithoutPreviousColor.filterNotNull().toList()
        val result = items
            .mapIndexed { index, item ->
                val nextPointItem = items.getOrNull(index - 1)
                // The first row has no predecessor and keeps its own values.
                if (nextPointItem == null) {
                    item
                } else {
                    PointListItem(
                        item.type,
                        item.index,
                        item.pointNumber,
                        item.title,
                        item.timeTotal,
                        item.timeDifference,
                        item.distanceDifferencePct,
                        item.distance,
                        item.directDistance,
                        item.directPace,
                        item.pace,
                        item.paceColor,
                        nextPointItem.paceColor
                    )
                }
            }

        // Only pointItems is replaced; copy keeps the other fields of the state.
        viewModel.pointsMutable.update { it.copy(pointItems = result) }
    }

}
