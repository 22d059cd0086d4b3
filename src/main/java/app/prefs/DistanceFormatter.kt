package app.prefs

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import units.DistanceMode
import java.util.Locale
import kotlin.math.roundToLong

/** Formats distances, times and paces in the user's unit system (Koin single). */
class DistanceFormatter : KoinComponent {
    val preferences: UserPreferences by inject()

    val milesPerKilometer = 0.621371

    /**
     * Every unit system except IMPERIAL counts as metric.
     */
    private val metric get() = preferences.unitSystem.value != UnitSystem.IMPERIAL

    /** Kilometres or miles with two decimals, e.g. 5234 m gives "5.23" or "5.23 km". */
    fun formatDistance(meters: Double, units: Boolean): String {
        // Example: 5234 m is 5.23 km, or 5.234 × 0.621371 = 3.25 mi; the default locale may print
        // the decimal separator as a comma.
        val value = meters / 1000.0 * if (metric) 1.0 else milesPerKilometer
        return String.format(Locale.getDefault(), "%.2f", value) + if (units) " " + unit() else ""
    }

    /** Whole metres whatever the unit system (altitudes), e.g. "312" or "312 m". */
    fun formatMetricDistance(meters: Double, units: Boolean): String =
        meters.roundToLong().toString() + if (units) " m" else ""

    /**
     * The pace of [meters] run in [seconds], per km or mile, in the pace zone that the user's zone
     * bounds (seconds per unit) put it in. No distance or time gives a zero pace with no zone.
     */
    fun createPace(seconds: Double, meters: Double): DistanceResult {
        // A zero or negative distance or time would give a pace of zero or infinity, so it returns
        // "0:00" with zone -1 instead.
        if (seconds <= 0.0 || meters <= 0.0) return DistanceResult(0.0, "0:00", unit(), -1, DistanceMode.DEFAULT)
        // Example: 1500 s over 5000 m metric is 300 s/km, giving value 5.0 and "5:00".
        val secondsPerUnit = seconds / (meters / 1000.0 * if (metric) 1.0 else milesPerKilometer)
        // The first bound at or above the pace wins, so the bounds must be in ascending order; a
        // pace slower than every bound goes to zone 4, and the zone index doubles as the
        // DistanceMode ordinal.
        val zone = preferences.paceZones.indexOfFirst { secondsPerUnit <= it }.let { if (it < 0) 4 else it }
        return DistanceResult(secondsPerUnit / 60.0, formatTime(secondsPerUnit, true), unit(), zone, DistanceMode.values()[zone])
    }

    private fun unit() = if (metric) "km" else "mi"

    companion object {
        /**
         * h:mm:ss, e.g. 3725 s gives "1:02:05"; [hideZeroValues] leaves out zero hours ("2:05"),
         * and without [showSeconds] the seconds are left out ("1:02").
         */
        @JvmStatic
        fun formatTime(seconds: Double, hideZeroValues: Boolean, showSeconds: Boolean = true): String {
            // Rounding comes first, so 59.6 s becomes "1:00", not "0:60".
            val total = seconds.roundToLong()
            val h = total / 3600
            val m = total % 3600 / 60
            val s = total % 60
            return when {
                // Without seconds the hours are always shown, even when zero, e.g. 125 s gives
                // "0:02".
                !showSeconds -> String.format(Locale.ROOT, "%d:%02d", h, m)
                hideZeroValues && h == 0L -> String.format(Locale.ROOT, "%d:%02d", m, s)
                else -> String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s)
            }
        }
    }
}
