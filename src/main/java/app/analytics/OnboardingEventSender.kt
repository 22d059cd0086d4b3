package app.analytics

/**
 * Sends an onboarding analytics event with the given value.
 */
class OnboardingEventSender(private val analyticsVM: AnalyticsViewModel, private val answer: String) {

    /**
     * Failures from the post propagate to the caller, since no exception handler is attached here.
     */
    suspend fun send() {

        // Source is left empty; the answer is sent exactly as given, without lowercasing.
        val event = analyticsVM.buildEvent(
            eventType   = "ONBOARDING".lowercase(),
            value       = answer,
            source      = "",
        )

        analyticsVM.api.postAnalyticsEvent(event)

    }

}
