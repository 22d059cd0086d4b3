package app.prefs

import com.belvotra.control.R

/** How distances and paces are shown: kilometres or miles. */
enum class UnitSystem {
    /**
     * title() treats every constant other than METRIC as imperial.
     */
    METRIC, IMPERIAL;

    /** The choice's name in the settings. */
    fun title(): Int = if (this == METRIC) R.string.unit_system_metric else R.string.unit_system_imperial
}
