/*
 * Holds one static a instance, built once at class load from OnboardingLambdas.altKeyContent.
 */
package app.onboarding.ui;

import G0.a;

public abstract class OnboardingKeyAlt {
    public static final a key = new a(OnboardingLambdas.altKeyContent, false, 1520332195);
}
