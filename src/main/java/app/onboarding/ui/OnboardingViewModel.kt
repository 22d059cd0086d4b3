package app.onboarding.ui

/** The onboarding's steps are driven by the paywall view model. */
typealias OnboardingViewModel = PaywallViewModel
