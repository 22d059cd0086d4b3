package drawing

import android.graphics.Color
import android.graphics.Paint

/** The paints of the replay frames. */
object PaintFactory {
    /** The track: a round-jointed 4 px stroke. */
    fun linePaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = 4f
        // Round joins and caps keep sharp turns and line ends of the track from drawing spikes or
        // square corners.
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    /** The header's stats: black 12 px text. */
    fun textPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 12f
    }
}
