/*
 * Immutable wrapper around the current onboarding step, with equality and hash based only on that
 * step.
 */
package app.onboarding.ui;

public final class OnboardingUiState {
    public final OnboardingStep step;

    public OnboardingUiState(OnboardingStep step) {
        this.step = step;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnboardingUiState)) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is enough, and two null steps
        // compare equal.
        return this.step == ((OnboardingUiState) obj).step;
    }

    @Override
    public final int hashCode() {
        OnboardingStep onboardingStep = this.step;
        // A null step hashes to 0.
        if (onboardingStep == null) {
            return 0;
        }
        return onboardingStep.hashCode();
    }

    @Override
    public final String toString() {
        return "OnboardingUiState(step=" + this.step + ')';
    }
}
