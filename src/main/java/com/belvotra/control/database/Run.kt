/*
 * Room entity for one recorded run in the Run table. asModel builds a RunModel from it, with the
 * points and locations passed in by the caller. The two path methods look for map images named
 * after the run id in the app's external pictures directory.
 */
package com.belvotra.control.database

import android.content.Context
import android.os.Environment
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belvotra.control.runimport.LocationModel
import com.belvotra.control.runimport.PointModel
import com.belvotra.control.runimport.RunModel
import java.io.File
import java.time.ZonedDateTime
import java.util.Date
import util.DateFormatter

@Entity(tableName = "Run")
data class Run(
    @PrimaryKey val id: String,
    val courseDistance: Double?,
    val distance: Double,
    val duration: Int,
    val link: String?,
    val mapImagePath: String?,
    val mapThumbnailPath: String?,
    val name: String?,
    val notes: String?,
    val timestamp: ZonedDateTime,
    val tags: String?,
    val updated: ZonedDateTime?,
    val deleted: Boolean
) {
    /**
     * The timestamp is written in UTC with a Z, as in GPX files.
     * mapImagePath and mapThumbnailPath are not carried into the model.
     */
    fun asModel(points: List<PointModel>, locations: List<LocationModel>) = RunModel(
        recordId = id,
        courseDistance = courseDistance,
        distance = distance,
        duration = duration.toDouble(),
        link = link,
        name = name,
        notes = notes,
        timestamp = DateFormatter.format(Date.from(timestamp.toInstant())),
        locations = locations,
        points = points,
        tags = tags
    )

    fun mapImagePath(context: Context): String? {
        // The path is the pictures directory plus the run id, so id abc gives .../abc. The stored
        // mapImagePath field is not read here.
        val path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/${id}"
        val file = File(path)
        // The path is returned only when a file exists there right now, so callers get null until
        // the image has been written.
        return if (file.exists()) path else null
    }

    fun mapThumbnailPath(context: Context): String? {
        // This works like mapImagePath, but the file name adds a -thumb suffix, so id abc gives
        // .../abc-thumb.
        val path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/${id}-thumb"
        val file = File(path)
        return if (file.exists()) path else null
    }
}
