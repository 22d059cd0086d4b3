package app.features

/** The settings screen's feature switches (Koin single); no switch is read yet. */
class FeatureFlagManager
