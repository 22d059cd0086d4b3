/*
 * Room entity for one point of a run, stored in the Point table and tied to its run by runId.
 * asModel copies it into a PointModel without id or runId, and getDrawableRes defers to its
 * PointType.
 */
package com.belvotra.control.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belvotra.control.runimport.PointModel

@Entity(tableName = "Point")
data class Point(
    @PrimaryKey val id: String,
    val runId: String,
    val index: Int,
    val name: String?,
    val notes: String?,
    val symbol: String?,
    val type: PointType
) {
    fun asModel() = PointModel(
        index = index,
        name = name,
        notes = notes,
        symbol = symbol,
        type = type
    )

    fun getDrawableRes() = type.drawableRes()
}
