package com.belvotra.control.database

import com.belvotra.control.runimport.PointModel

data class Point(
    val id: String,
    val runId: String,
    val index: Int,
    val name: String?,
    val notes: String?,
    val symbol: String?,
    val type: PointType
) {
    /**
     * The model drops id and runId and keeps only the point's own fields.
     */
    fun asModel() = PointModel(
        index = index,
        name = name,
        notes = notes,
        symbol = symbol,
        type = type
    )

    fun getDrawableRes() = type.drawableRes()
}
