package app.prefs

/** How distances and paces are shown: kilometres or miles. */
enum class UnitSystem { METRIC, IMPERIAL }
