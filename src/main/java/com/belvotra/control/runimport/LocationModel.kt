/*
 * Holds one imported track location and converts it into a database Location for a given run. Each
 * conversion gets a fresh random id, so converting one model twice yields two distinct rows.
 */
package com.belvotra.control.runimport

import com.belvotra.control.database.Location

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

data class LocationModel(
    val altitude     :Double?,
    val cumulatedDistance: Double,
    val hAccuracy    :Double?,
    val heartRate    :Int,
    val isControlPoint     :Boolean,
    val latitude     :Double,
    val longitude    :Double,
    val mapPointX    :Float?,
    val mapPointY    :Float?,
    val timestamp    :String?,
    val vAccuracy    :Double?,
) {

    /**
     * Missing altitude and accuracies become 0.0, but a missing timestamp stays null; a present
     * timestamp must match dateFormatter or parsing throws.
     */
    fun asLocation(runId: String, dateFormatter: DateTimeFormatter): Location =
        Location(
            id = UUID.randomUUID().toString(),
            runId = runId,
            altitude = altitude ?: 0.0,
            cumulatedDistance = cumulatedDistance,
            hAccuracy = hAccuracy ?: 0.0,
            heartrate = heartRate,
            isControlPoint = isControlPoint,
            lat = latitude,
            lng = longitude,
            mapX = mapPointX,
            mapY = mapPointY,
            timestamp = timestamp?.let { ZonedDateTime.parse(it, dateFormatter) },
            vAccuracy = vAccuracy ?: 0.0
        )


}
