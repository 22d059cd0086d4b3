package app.onboarding.ui;

import composition.KeyedComposableLambda;

public abstract class OnboardingKeyExtra {
    /**
     * Built once at class load and shared by every caller.
     */
    public static final KeyedComposableLambda key = new KeyedComposableLambda(OnboardingLambdas.extraKeyContent, false, -278000598);
}
