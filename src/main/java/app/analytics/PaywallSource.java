/*
 * Lists paywall source constants; DeviceBrand.paywallSource maps each brand to one of them.
 */
package app.analytics;

public enum PaywallSource {
    ONBOARDING,
    LAUNCH,
    FIT,
    SUUNTO,
    GARMIN,
    POLAR,
    REPLAY,
    DALLAVIA,
    SETTINGS,
    SPLIT,
    DOMA,
    TAGS,
    CLOUDSYNC,
    CLUB,
    COMPARE
}
