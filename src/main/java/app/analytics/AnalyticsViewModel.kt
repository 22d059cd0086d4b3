package app.analytics

import android.os.Build
import androidx.lifecycle.ViewModel
import app.database.RunSyncer
import app.prefs.UserPreferences
import com.belvotra.control.api.AnalyticsEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/* ==============================
   ANALYTICS VIEWMODEL
   Shared dependencies and utility methods.
   Individual events are tracked via dedicated Sender classes:
   - [OnboardingEventSender]     — onboarding events
   - [SurveyEventSender]         — survey answers
   - [LaunchAnalyticsSender]     — launch analytics
   ============================== */

class AnalyticsViewModel(
    val dataRepository: RunSyncer,
    val userPreferences: UserPreferences,
    val api: RunApi
) : ViewModel() {

    // Handler for failures in analytics coroutines
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    // Build event from current state + params (includes device info and user id)
   fun buildEvent(
        eventType   : String,
        value       : String,
        source      : String
    ): AnalyticsEvent = AnalyticsEvent(
        dData           = "Android ${Build.MANUFACTURER} ${Build.MODEL}",
        userId          = userPreferences.userId,
        eventType       = eventType,
        value           = value,
        source          = source,
        os              = "${Build.VERSION.SDK_INT}",
        VFull           = "2.2.1",
    )

    /**
     * Fire-and-forget: each call opens a new IO scope that nothing cancels, and the empty handler
     * drops any failure.
     */
    fun trackRunEvent(event: FileFormat) {
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            // The name is sent as the source with an empty value, the reverse of trackPaywall.
            api.postAnalyticsEvent( buildEvent(eventType = "NEWRUN".lowercase(), value = "", source = event.name.lowercase()) )
        }
    }

    /**
     * Both the name and the caller's source are lowercased, so differently cased sources record as
     * one value.
     */
    fun trackPaywall(event: PurchaseState, source: String) {
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            api.postAnalyticsEvent( buildEvent(eventType = "PAYWALL".lowercase(), value = event.name.lowercase(), source = source.lowercase()) )
        }
    }
}
