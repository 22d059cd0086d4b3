/*
 * Holds one static a instance, built once at class load from OnboardingLambdas.keyContent.
 */
package app.onboarding.ui;

import G0.a;

public abstract class OnboardingKey {
    public static final a key = new a(OnboardingLambdas.keyContent, false, -807509985);
}
