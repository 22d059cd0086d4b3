/*
 * Lists the five onboarding stages; OnboardingUiState holds the current one.
 */
package app.onboarding.ui;

public enum OnboardingStep {
    Carousel,
    CreateAccount,
    SignIn,
    AlleNor,
    Survey
}
