/*
 * Room entity for one recorded position of a run. asModel turns a row into a LocationModel. Each
 * row belongs to a Run through runId, and the pace field is never stored.
 */
package com.belvotra.control.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.belvotra.control.runimport.LocationModel
import app.prefs.DistanceResult
import java.time.ZonedDateTime
import java.util.Date
import units.DistanceMode
import util.DateFormatter

/**
 * Deleting a Run also deletes its Location rows through CASCADE. The runId index speeds up lookups
 * by run and the foreign key checks on the child rows.
 */
@Entity(
    tableName = "Location",
    foreignKeys = [
        ForeignKey(
            entity = Run::class,
            parentColumns = ["id"],
            childColumns = ["runId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["runId"]),
    ]
)
/**
 * JvmOverloads adds a constructor without pace, which matches the stored columns, so ignored rows
 * get the default pace with status -1. In asModel, heartrate, lat and lng map to heartRate,
 * latitude and longitude, and a null timestamp stays null.
 */
data class Location @JvmOverloads constructor(
    @PrimaryKey val id: String,
    val runId: String, // runId para a clave foránea
    val altitude: Double,
    val cumulatedDistance: Double,
    val hAccuracy: Double,
    val heartrate: Int,
    val isControlPoint: Boolean,
    val lat: Double,
    val lng: Double,
    val mapX: Float?,
    val mapY: Float?,
    val timestamp: ZonedDateTime?,
    val vAccuracy: Double,
    @Ignore // ignóranse estes campos
    val pace: DistanceResult = DistanceResult(
        value = 0.0,
        unit = "",
        formatted = "",
        status = -1,
        mode = DistanceMode.DEFAULT
    )
) {
    /**
     * The time is written in UTC with a Z, as in GPX files. For example, 10:00 at +02:00 becomes
     * "T08:00:00Z".
     */
    fun asModel() = LocationModel(
        altitude = altitude,
        cumulatedDistance = cumulatedDistance,
        hAccuracy = hAccuracy,
        heartRate = heartrate,
        isControlPoint = isControlPoint,
        latitude = lat,
        longitude = lng,
        mapPointX = mapX,
        mapPointY = mapY,
        timestamp = timestamp?.let { DateFormatter.format(Date.from(it.toInstant())) },
        vAccuracy = vAccuracy
    )
}
