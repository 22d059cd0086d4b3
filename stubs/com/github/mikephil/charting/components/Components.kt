// Stand-in for MPAndroidChart's chart components (not served): the axis, legend and description settings.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

open class ComponentBase {
    var isEnabled = true
    var textColor = 0xFF000000.toInt()
    /** In dp. */
    var textSize = 10f
}

open class AxisBase : ComponentBase() {
    var valueFormatter: ValueFormatter? = null
    var axisMinimum: Float? = null
    var axisMaximum: Float? = null
}

class XAxis : AxisBase()

class YAxis : AxisBase() {
    var isInverted = false
}

class Legend : ComponentBase()

class Description : ComponentBase()
