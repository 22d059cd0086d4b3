/*
 * Holds one static a instance, built once at class load from OnboardingLambdas.extraKeyContent.
 */
package app.onboarding.ui;

import G0.a;

public abstract class OnboardingKeyExtra {
    public static final a key = new a(OnboardingLambdas.extraKeyContent, false, -278000598);
}
