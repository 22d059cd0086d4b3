package app.onboarding.ui;

import composition.KeyedComposableLambda;

public abstract class OnboardingKey {
    /**
     * Built once at class load and shared by every caller.
     */
    public static final KeyedComposableLambda key = new KeyedComposableLambda(OnboardingLambdas.keyContent, false, -807509985);
}
