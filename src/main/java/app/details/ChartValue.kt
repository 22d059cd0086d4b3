/*
 * One chart sample: time in seconds, value, and an optional source index.
 */
package app.details

data class ChartValue(
    val seconds: Double,
    val value: Double,
    val index: Int?
)
