/*
 * Holds a section header's title and course count; totals, distance, pace and pace color are
 * optional, mutable and null until set.
 */
package app.mainscreen

import androidx.compose.ui.graphics.Color

data class SectionHeaderModel(
    val title: String,
    val numberOfCourses: Int,
    var totalTime: String? = null,
    var totalDistance: String? = null,
    var courseDistance: String? = null,
    var coursePace: String? = null,
    var paceColor: Color? = null
)
