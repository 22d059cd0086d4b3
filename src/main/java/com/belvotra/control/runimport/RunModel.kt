package com.belvotra.control.runimport

import android.graphics.PointF

import app.prefs.DistanceFormatter

import com.google.android.gms.maps.model.LatLng
import com.belvotra.control.database.PointType
import com.belvotra.control.database.Run

import app.database.RoutePoint

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

import kotlin.math.roundToInt

data class RunModel(

    var recordId: String,

    val courseDistance: Double?,
    val distance: Double,
    val duration: Double,

    val link: String?,

    val name: String?,

    val notes: String?,
    val timestamp: String?,

    val locations: List<LocationModel>?,
    val points: List<PointModel>?,
    val tags: String?

) {

    fun asRun(
        runId: String,
        name: String?,
        importDate: ZonedDateTime
    ): Run {
            // Duration is rounded to whole seconds, for example 12.5 becomes 13. An explicit name
            // overrides the imported one, and the run always starts as not deleted.
            return Run(
                id = runId,
                courseDistance = courseDistance,
                distance = distance,
                duration = duration.roundToInt(),
                link = link,
                mapImagePath = null,
                mapThumbnailPath = null,
                name = name ?: this.name,
                notes = this.notes,
                timestamp = ZonedDateTime.parse(timestamp, DateTimeFormatter.ISO_DATE_TIME),
                tags = this.tags,
                updated = importDate,
                deleted = false,
            )
        }

    /**
     * Builds the route points for the locations between the START and END points (or the whole
     * track when they are missing), with the elapsed time, pace and formatted values of each location.
     * @return an empty list when there are no locations.
     */
    fun getRoutePoints(valueFormatter: DistanceFormatter): List<RoutePoint> {
        val allLocations = locations
        if (allLocations.isNullOrEmpty()){
            return listOf()
        }
        val allPoints = points ?: listOf()
        // START and END hold location indexes; without them the whole track is used. The end index
        // is inclusive, so one is added for subList, which throws if the indexes fall outside the
        // list.
        val startIndex =   allPoints.firstOrNull { it.type == PointType.START }?.index ?: 0
        val finishIndex = allPoints.firstOrNull { it.type == PointType.END }?.index ?: (allLocations.size - 1)
        val locations = allLocations.subList(startIndex, finishIndex + 1)
        var previous: LocationModel? = null
        val first = locations.first()
        val firstStamp = ZonedDateTime.parse(first.timestamp, DateTimeFormatter.ISO_DATE_TIME)
        var previousStamp = firstStamp
        return locations.mapIndexed  { index, location ->
            val stamp = ZonedDateTime.parse(location.timestamp, DateTimeFormatter.ISO_DATE_TIME)
            // Elapsed time is measured from the first kept location, not from the start of the
            // recording.
            val elapsedSeconds = ChronoUnit.SECONDS.between(firstStamp, stamp)
            val accuracy = if ((location.hAccuracy ?: 0.0) > 0.0)
                String.format("%s m", location.hAccuracy?.toInt().toString())
            else null
            // Pace uses the time and the distance since the previous location. The first point has
            // no previous location and gets the pace for zero seconds over one unit.
            val paceResult = if (previous != null)
                valueFormatter.createPace(
                    ChronoUnit.SECONDS.between(previousStamp, stamp).toDouble(),
                    location.cumulatedDistance - previous!!.cumulatedDistance
                )
            else
                valueFormatter.createPace(0.0, 1.0)

            val paceText = paceResult.formatted.let {
                // Texts shorter than five characters get two leading spaces, presumably so they
                // line up in a column.
                if (it.length < 5)
                    "  $it"
                else
                    it
            }

            // Indexes here count from the first kept location, while point indexes are track
            // positions, so the lookup adds the start offset back.
            val point = RoutePoint(
                index,
                elapsedSeconds.toInt(),
                location.cumulatedDistance,
                location.altitude,
                DistanceFormatter.formatTime(elapsedSeconds.toDouble(), true, true),
                "${location.altitude?.toInt()} m",
                valueFormatter.formatDistance(location.cumulatedDistance, false),
                if (location.heartRate > 0) location.heartRate.toString() else "–",
                paceText,
                accuracy,
                PointF(location.mapPointX ?: 0f, location.mapPointY ?: 0f),
                LatLng(location.latitude, location.longitude),
                paceResult.color,
                this.points?.firstOrNull { it.index == index + startIndex }?.type,
                null
            )
            // Recorded after the point is built so the next location measures its distance from
            // this one.
            previous = location
            previousStamp = stamp
            point
        }
    }


}
