package app.onboarding.ui;

import composition.KeyedComposableLambda;

/**
 * Six keyed lambdas, each built once at class load and shared. Every one passes false as its
 * second argument.
 */
public abstract class OnboardingKeyGroup {
    public static final KeyedComposableLambda keyOne = new KeyedComposableLambda(OnboardingLambdas.keyOneContent, false, 804829304);
    public static final KeyedComposableLambda keyTwo = new KeyedComposableLambda(OnboardingLambdas.keyTwoContent, false, -1622893471);
    public static final KeyedComposableLambda keyThree = new KeyedComposableLambda(OnboardingLambdas.keyThreeContent, false, -641073366);
    public static final KeyedComposableLambda keyFour = new KeyedComposableLambda(OnboardingLambdas.keyFourContent, false, 1711784875);
    public static final KeyedComposableLambda keyFive = new KeyedComposableLambda(OnboardingLambdas.keyFiveContent, false, 461470496);
    public static final KeyedComposableLambda keySix = new KeyedComposableLambda(OnboardingLambdas.keySixContent, false, -873903233);
}
