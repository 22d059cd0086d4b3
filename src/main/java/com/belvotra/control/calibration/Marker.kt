/*
 * Floating marker layout whose fixed 30dp pixel size lets the map centre it over the selected
 * point.
 */
package com.belvotra.control.calibration

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import kotlin.math.roundToInt

class Marker(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    // Marker size in pixels (30dp)
    val size = ((context.resources?.displayMetrics?.density ?: 1f) * 30).roundToInt()

}
