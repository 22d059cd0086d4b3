/*
 * Pairs a screen point with the colour shown for its pace.
 */
package app.ui.screens

import android.graphics.PointF

data class TrackPoint(val point: PointF, val paceColor: Int)
