// Stand-in for MPAndroidChart's LineChart (not served): draws its data sets as lines, optionally filled, with
// the left axis labels and a vertical highlight line; a tap or drag highlights the nearest entry.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class LineChart(context: Context) : View(context) {
    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    val description = Description()
    private var listener: OnChartValueSelectedListener? = null
    private var highlight: Highlight? = null
    private var touchEnabled = true

    private val density = context.resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener?) {
        this.listener = listener
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    /**
     * Drag, scale, pinch zoom and the grid background are ignored in this stub, while
     * MPAndroidChart supports all of them.
     */
    fun setDragEnabled(enabled: Boolean) {}
    fun setScaleEnabled(enabled: Boolean) {}
    fun setPinchZoom(enabled: Boolean) {}
    fun setDrawGridBackground(enabled: Boolean) {}
    fun setGridBackgroundColor(color: Int) {}

    /** The highlighted entry, or null for none; the listener hears of it only when asked to. */
    fun highlightValue(highlight: Highlight?, callListener: Boolean) {
        this.highlight = highlight
        if (callListener) {
            val entry = highlight?.let { data?.dataSets?.getOrNull(it.dataSetIndex)?.entryForX(it.x) }
            if (entry != null) listener?.onValueSelected(entry, highlight) else listener?.onNothingSelected()
        }
        invalidate()
    }

    private val labelWidth get() = if (axisLeft.isEnabled) 36 * density else 0f
    private val minY get() = axisLeft.axisMinimum ?: (data?.dataSets?.minOfOrNull { it.yMin } ?: 0f)
    private val maxY get() = axisLeft.axisMaximum ?: (data?.dataSets?.maxOfOrNull { it.yMax } ?: 1f)
    private val minX get() = data?.dataSets?.minOfOrNull { it.xMin } ?: 0f
    private val maxX get() = data?.dataSets?.maxOfOrNull { it.xMax } ?: 1f

    private fun px(x: Float) = labelWidth + (x - minX) / (maxX - minX).takeIf { it != 0f }.let { it ?: 1f } * (width - labelWidth)

    private fun py(y: Float): Float {
        val range = (maxY - minY).takeIf { it != 0f } ?: 1f
        val fraction = (y - minY) / range
        return height - (if (axisLeft.isInverted) 1 - fraction else fraction) * height
    }

    /**
     * Only lines, fills, left axis labels and the highlight are drawn, never the x axis, right
     * axis, legend or description.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets ?: return
        for (set in sets) {
            if (set.entries.isEmpty()) continue
            path.reset()
            set.entries.forEachIndexed { i, e -> if (i == 0) path.moveTo(px(e.x), py(e.y)) else path.lineTo(px(e.x), py(e.y)) }
            if (set.isDrawFilledEnabled) {
                val fill = Path(path)
                fill.lineTo(px(set.entries.last().x), height.toFloat())
                fill.lineTo(px(set.entries.first().x), height.toFloat())
                fill.close()
                fillPaint.color = set.fillColor
                fillPaint.alpha = 85
                canvas.drawPath(fill, fillPaint)
            }
            linePaint.color = set.color
            linePaint.strokeWidth = set.lineWidth * density
            canvas.drawPath(path, linePaint)
        }
        if (axisLeft.isEnabled) {
            textPaint.color = axisLeft.textColor
            textPaint.textSize = axisLeft.textSize * density
            for (value in listOf(minY, (minY + maxY) / 2, maxY)) {
                val y = py(value).coerceIn(textPaint.textSize, height.toFloat())
                canvas.drawText(axisLeft.valueFormatter?.getFormattedValue(value) ?: value.toInt().toString(), 0f, y, textPaint)
            }
        }
        val h = highlight ?: return
        val set = sets.getOrNull(h.dataSetIndex) ?: return
        linePaint.color = set.highLightColor
        linePaint.strokeWidth = set.highlightLineWidth * density
        canvas.drawLine(px(h.x), 0f, px(h.x), height.toFloat(), linePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled || data == null) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            parent?.requestDisallowInterceptTouchEvent(true)
            val x = minX + (event.x - labelWidth) / (width - labelWidth).coerceAtLeast(1f) * (maxX - minX)
            // Only the first data set is searched here, while MPAndroidChart picks the closest
            // entry across all sets.
            val entry = data?.dataSets?.firstOrNull()?.entryForX(x)
            if (entry != null) highlightValue(Highlight(entry.x, entry.y, 0), true)
        }
        return true
    }
}
