/*
 * Holds a point track cut into four consecutive segments around a selected point and the
 * calibration points on either side of it, and reshapes the two middle segments while that point
 * is dragged. splitSegments has to run before moveTrack. It sets the segments, copies segment2 and
 * segment3 as flat x,y arrays into leftSelection and rightSelection, and picks pivot1 and pivot2.
 * Each moveTrack call rebuilds segment2 and segment3 from those stored arrays, so every drag delta
 * counts from the positions at split time and drags do not add up. allSegments joins the four
 * segments back in order.
 */
package app.calibration

import android.graphics.Matrix
import android.graphics.PointF
import app.common.support.CursorQueries as HashUtils
import kotlin.math.atan2
import kotlin.math.hypot

data class Track(
    var segment1             : List<PointF>,
    var segment2             : List<PointF>,
    var segment3             : List<PointF>,
    var segment4             : List<PointF>,

    var selectedIndex        : Int,
    var calibrationPoints    : MutableList<Int>,
    var controlPoints        : List<Int>,

    var leftSelection        : FloatArray,
    var rightSelection       : FloatArray,

    var pivot1               : PointF?,
    var pivot2               : PointF?,
)
{
    companion object
    {
        // Flattens the points to x0,y0,x1,y1 and so on, so that Matrix.mapPoints can take them. An
        // empty list gives an empty array.
        fun toFloatArray(list: List<PointF>): FloatArray
        {
            var n = floatArrayOf()
            for(it in list)
            {
                n += it.x
                n += it.y
            }
            return n
        }

        // Reverses toFloatArray by reading the values in pairs. An odd trailing value is dropped,
        // and an empty array gives an empty list.
        fun toPointList(ar: FloatArray): ArrayList<PointF>
        {
            val out = arrayListOf<PointF>()
            for(i in 0 .. ar.size - 2 step 2)
            {
                out += PointF(ar[i], ar[i + 1])
            }
            return out
        }
    }

    fun allSegments(): List<PointF>
    {
        return segment1 + segment2 + segment3 + segment4
    }

    /**
     * Records the selected index as a calibration point, unless it is -1. The same index can be
     * added more than once.
     */
    fun recordSelection()
    {
        HashUtils.log(this, "")
        val ix = selectedIndex
        if(ix > -1) calibrationPoints.add(ix)
    }

    /**
     * Example: calibrationPoints [2, 8], selectedIndex 5 and 12 points give cp [2, 5, 8], p1 2 and
     * p2 8. The segments are then 0..1, 2..4, 5..7 and 8..11, pivot1 is point 2 and pivot2 is
     * point 7.
     */
    fun splitSegments(allPoints: List<PointF>)
    {
        HashUtils.log(this, "")
        // When nothing is selected, the split is made at index 0.
        val ix = if(selectedIndex > -1) selectedIndex else 0
        val atEnd = ix == allPoints.lastIndex
        val atStart = ix == 0

        // With a single calibration point, the whole track can turn around that point. pivot2 is
        // null, so moveTrack leaves segment3 empty.
        if(calibrationPoints.size == 1)
        {
            segment1 = arrayListOf()
            segment2 = allPoints
            segment3 = arrayListOf()
            segment4 = arrayListOf()

            pivot1 = allPoints[calibrationPoints.first()]
            pivot2 = null
        }
        else
        {
            // insert the selected index among the sorted calibration points to find its neighbours
            val cp = calibrationPoints.toMutableList().let {
                it.add(ix)
                it.sort()
                return@let it
            }

            var p1 = if(cp.indexOf(ix) > 0) cp[cp.indexOf(ix) - 1] else null
            // Where there is no calibration point below ix, p1 falls back to the track start.
            // Where there is none above, p2 falls back to the track end.
            if(p1 == null) p1 = 0

            var p2 = if(cp.indexOf(ix) < cp.lastIndex) cp[cp.indexOf(ix) + 1] else null
            if(p2 == null) p2 = allPoints.size

            if(atStart)
            {
                segment1 = emptyList()
                segment2 = emptyList()
                segment3 = allPoints.subList(ix, p2)
                segment4 = allPoints.subList(p2, allPoints.size)
            }
            else if(atEnd)
            {
                segment1 = allPoints.subList(0, p1)
                segment2 = allPoints.subList(p1, allPoints.size)
                segment3 = emptyList()
                segment4 = emptyList()
            }
            else
            {
                segment1 = allPoints.subList(0, p1)
                segment2 = allPoints.subList(p1, ix)
                segment3 = allPoints.subList(ix, p2)
                segment4 = allPoints.subList(p2, allPoints.size)
            }

            pivot1 = segment2.firstOrNull()
            pivot2 = segment3.lastOrNull()
        }

        // These snapshots are the fixed source for every later moveTrack call.
        leftSelection = toFloatArray(segment2)
        rightSelection = toFloatArray(segment3)
    }

    /**
     * Drags the selected point from start by the given source-pixel delta: the segments on each
     * side turn and stretch around their fixed ends (pivot1 and pivot2) so they follow the point.
     */
    fun moveTrack(xDelta: Float, yDelta: Float, start: PointF)
    {
        val current = PointF(start.x + xDelta, start.y + yDelta)
        segment2 = toPointList(transformPoints(leftSelection, current, start, pivot1))
        segment3 = toPointList(transformPoints(rightSelection, current, start, pivot2))
    }

    fun transformPoints(points: FloatArray, current: PointF, target: PointF, source: PointF?): FloatArray
    {
        HashUtils.log(this, "")
        if(source == null) return floatArrayOf()

        // scale and rotate around source so that target maps onto current
        val scalex = hypot(current.x - source.x, current.y - source.y) / hypot(target.x - source.x, target.y - source.y)
        // Example: source (0,0), target (1,0) and current (0,2) give a scale of 2 and an angle of
        // 90 degrees, so (1,0) maps to (0,2).
        val deg = Math.toDegrees((atan2(current.y - source.y, current.x - source.x) - atan2(target.y - source.y, target.x - source.x)).toDouble()).toFloat()

        val tPoints = FloatArray(points.size)
        val matrix = Matrix()
        // When target equals source, the distance ratio is infinite or NaN, so the scale step is
        // skipped.
        if(!scalex.isInfinite() && !scalex.isNaN()) matrix.postScale(scalex, scalex, source.x, source.y)
        if(!deg.isInfinite() && !deg.isNaN()) matrix.postRotate(deg, source.x, source.y)
        matrix.mapPoints(tPoints, points)

        return tPoints
    }

    /**
     * FloatArrays are compared by content. controlPoints is left out here and in hashCode, which
     * keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean
    {
        HashUtils.log(this, "")
        if(this === other) return true
        if(javaClass != other?.javaClass) return false

        other as Track

        if(segment1 != other.segment1) return false
        if(segment2 != other.segment2) return false
        if(segment3 != other.segment3) return false
        if(segment4 != other.segment4) return false
        if(selectedIndex != other.selectedIndex) return false
        if(calibrationPoints != other.calibrationPoints) return false
        if(!leftSelection.contentEquals(other.leftSelection)) return false
        if(!rightSelection.contentEquals(other.rightSelection)) return false
        if(pivot1 != other.pivot1) return false
        if(pivot2 != other.pivot2) return false

        return true
    }

    override fun hashCode(): Int
    {
        HashUtils.log(this, "")
        var result = segment1.hashCode()
        result = 31 * result + segment2.hashCode()
        result = 31 * result + segment3.hashCode()
        result = 31 * result + segment4.hashCode()
        result = 31 * result + selectedIndex
        result = 31 * result + calibrationPoints.hashCode()
        result = 31 * result + leftSelection.contentHashCode()
        result = 31 * result + rightSelection.contentHashCode()
        // A null pivot adds 0 to the hash.
        result = 31 * result + (pivot1?.hashCode() ?: 0)
        result = 31 * result + (pivot2?.hashCode() ?: 0)
        return result
    }
}
