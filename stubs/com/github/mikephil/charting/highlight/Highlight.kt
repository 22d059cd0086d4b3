// Stand-in for MPAndroidChart's Highlight (not served): the highlighted value of a chart.
package com.github.mikephil.charting.highlight

class Highlight(var x: Float, var y: Float, var dataSetIndex: Int)
