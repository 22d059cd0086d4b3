// Stand-in for MPAndroidChart, which the registry does not serve: the chart types the app's charts call,
// with a LineChart that draws its data sets (filled lines), the left axis labels and the highlight itself.
package com.github.mikephil.charting.data

/** One value of a series; data carries the app's own payload (the track index). */
open class Entry(var x: Float, var y: Float, var data: Any? = null)

/** A series of entries drawn as one line. */
class LineDataSet(val entries: List<Entry>, val label: String) {
    var lineWidth = 1f
    var color = 0xFF000000.toInt()
    var fillColor = color
    var highLightColor = color
    var highlightLineWidth = 1f
    var isDrawFilledEnabled = false
        private set
    var isDrawCirclesEnabled = true
        private set
    var isDrawValuesEnabled = true
        private set
    var isHorizontalHighlightIndicatorEnabled = true
        private set

    fun setDrawFilled(enabled: Boolean) { isDrawFilledEnabled = enabled }
    fun setDrawCircles(enabled: Boolean) { isDrawCirclesEnabled = enabled }
    fun setDrawValues(enabled: Boolean) { isDrawValuesEnabled = enabled }
    fun setDrawHorizontalHighlightIndicator(enabled: Boolean) { isHorizontalHighlightIndicatorEnabled = enabled }

    val xMin get() = entries.minOfOrNull { it.x } ?: 0f
    val xMax get() = entries.maxOfOrNull { it.x } ?: 0f
    val yMin get() = entries.minOfOrNull { it.y } ?: 0f
    val yMax get() = entries.maxOfOrNull { it.y } ?: 0f

    /** The entry whose x is closest to the given x, or null for an empty set. */
    fun entryForX(x: Float): Entry? = entries.minByOrNull { kotlin.math.abs(it.x - x) }
}

/** The data sets of one chart. */
class LineData(vararg dataSets: LineDataSet) {
    val dataSets: List<LineDataSet> = dataSets.toList()
}
