package app.onboarding.ui;

import composition.KeyedComposableLambda;

/**
 * Each keyed lambda is built once at class load and shared through a static field.
 */
public abstract class OnboardingKeys {
    public static final KeyedComposableLambda firstKey = new KeyedComposableLambda(OnboardingLambdas.firstKeyContent, false, -1930453536);
    public static final KeyedComposableLambda secondKey = new KeyedComposableLambda(OnboardingLambdas.secondKeyContent, false, 1424412787);
}
