package app.mainscreen

/**
 * The entries of the settings tab that open something outside it.
 */
enum class SettingsItemType {
    /**
     * The first eight entries match, in order, the eight section labels of the settings tab.
     */
    LOGIN,
    TOTAL,
    SERVICES,
    RATE,
    EMAIL,
    PRIVACY,
    EULA,
    LICENSES,
    PAYWALL,
    ONBOARDING,
    CLUB_ONBOARDING
}
