package app.onboarding.ui;

import composition.KeyedComposableLambda;

public abstract class OnboardingKeyAlt {
    /**
     * Built once at class load and shared by every caller.
     */
    public static final KeyedComposableLambda key = new KeyedComposableLambda(OnboardingLambdas.altKeyContent, false, 1520332195);
}
