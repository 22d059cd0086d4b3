/*
 * Holds two static a instances, firstKey and secondKey, each built from its matching
 * OnboardingLambdas content.
 */
package app.onboarding.ui;

import G0.a;

public abstract class OnboardingKeys {
    public static final a firstKey = new a(OnboardingLambdas.firstKeyContent, false, -1930453536);
    public static final a secondKey = new a(OnboardingLambdas.secondKeyContent, false, 1424412787);
}
