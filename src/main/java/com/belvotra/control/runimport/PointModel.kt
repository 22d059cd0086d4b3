/*
 * Holds one imported course point and converts it into a database Point for a run, giving it a
 * fresh random id.
 */
package com.belvotra.control.runimport

import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType

import java.util.UUID

data class PointModel(
    val index: Int,
    val name: String?,
    val notes: String?,
    val symbol: String?,
    val type: PointType?,
) {

    /**
     * A missing type defaults to CONTROL.
     */
    fun asPoint(runId: String): Point =
        Point(
            id = UUID.randomUUID().toString(),
            runId = runId,
            index = index,
            name = name,
            notes = notes,
            symbol = symbol,
            type = type ?: PointType.CONTROL)

}
