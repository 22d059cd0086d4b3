package app.analytics

import app.onboarding.ui.SurveyAnswer

/**
 * Sends an analytics event for a survey answer given during onboarding.
 */
class SurveyEventSender(private val analyticsVM: AnalyticsViewModel, private val answer: SurveyAnswer) {

    suspend fun send() {

        // The enum constant name is lowercased, so an answer like NOT_SURE is sent as "not_sure".
        val event = analyticsVM.buildEvent(
            eventType   = "SURVEY".lowercase(),
            value       = answer.name.lowercase(),
            source      = "onboarding",
        )

        analyticsVM.api.postAnalyticsEvent(event)

    }

}
