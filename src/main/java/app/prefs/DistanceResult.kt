package app.prefs

import units.DistanceMode

/**
 * A pace: [value] minutes per [unit] ("km" or "mi"), [formatted] as m:ss, [status] the pace zone
 * index (0 fastest, -1 none) and [mode] its colour.
 */
data class DistanceResult(
    val value: Double,
    val formatted: String,
    val unit: String,
    val status: Int,
    val mode: DistanceMode,
) {
    /**
     * Both colours are derived from mode on each read rather than stored, so equal modes always
     * give equal colours.
     */
    val color get() = mode.color
    val colorRes get() = mode.colorRes
}
