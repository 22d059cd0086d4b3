/*
 * Holds six static a instances, each built from its own OnboardingLambdas content with the flag
 * false and a distinct fixed int; all six are created together when the class is first
 * initialised.
 */
package app.onboarding.ui;

import G0.a;

public abstract class OnboardingKeyGroup {
    public static final a keyOne = new a(OnboardingLambdas.keyOneContent, false, 804829304);
    public static final a keyTwo = new a(OnboardingLambdas.keyTwoContent, false, -1622893471);
    public static final a keyThree = new a(OnboardingLambdas.keyThreeContent, false, -641073366);
    public static final a keyFour = new a(OnboardingLambdas.keyFourContent, false, 1711784875);
    public static final a keyFive = new a(OnboardingLambdas.keyFiveContent, false, 461470496);
    public static final a keySix = new a(OnboardingLambdas.keySixContent, false, -873903233);
}
