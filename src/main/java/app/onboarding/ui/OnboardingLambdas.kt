package app.onboarding.ui

/** The onboarding's button labels, under the names the keyed lambdas take them by. */
object OnboardingLambdas {
    /**
     * Plain fields so Java callers read them directly; each name only aliases an existing label,
     * and the same label may appear under several names.
     */
    @JvmField val keyContent = buttonLabel2132017191
    @JvmField val firstKeyContent = textButtonLabel2132017234
    @JvmField val secondKeyContent = textButtonLabel2132017192
    @JvmField val altKeyContent = buttonLabel2132017233
    @JvmField val extraKeyContent = buttonLabel2132017234
    @JvmField val keyOneContent = buttonLabel2132017231
    @JvmField val keyTwoContent = buttonLabel2132017774
    @JvmField val keyThreeContent = textButtonLabel2132017798
    @JvmField val keyFourContent = textButtonLabel2132017721
    @JvmField val keyFiveContent = textButtonLabel2132017834
    @JvmField val keySixContent = secondTextButtonLabel2132017798
}
