package app.settings

/** The connected services are kept by the settings view model. */
typealias ServicePreferencesViewModel = SettingsViewModel
