/*
 * One summary statistic and its shown value; category() maps the name and course metrics to
 * editable row types.
 */
package app.details

data class SummaryInfo(
    val label: StatMetric,
    val value: String?,
    val rawValue: String? = null
) {

    fun category(): ListItemType {
        return when (label) {
            StatMetric.Name -> ListItemType.Name
            StatMetric.CourseDistance, StatMetric.CoursePace -> ListItemType.CourseInfo
            else -> ListItemType.Regular
        }
    }

}
