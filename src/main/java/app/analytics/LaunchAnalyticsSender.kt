package app.analytics

import android.os.Build
import com.belvotra.control.api.LaunchAnalytics

/**
 * Sends launch analytics with device info, app version and the total run count.
 */
class LaunchAnalyticsSender(private val analyticsVM: AnalyticsViewModel, private val isReturning: Boolean, private val trackingSource: String) {

    /**
     * Runs on the caller's coroutine, so a failure from the run count lookup or the post reaches
     * the caller and nothing is retried here.
     */
    suspend fun send() {

        val deviceData = "Android ${Build.MANUFACTURER} ${Build.MODEL}"
        val os = "${Build.VERSION.SDK_INT}"
        // Must be kept in step with the version string in AnalyticsViewModel.buildEvent, which
        // repeats it.
        val vFull = "2.2.1"
        val runCount = analyticsVM.dataRepository.database.getFileDao().getTotalRunCount()
        val userId = analyticsVM.userPreferences.userId

        // iCloud is always false from this sender; only the unlock flag and the source vary per call.
        val launchAnalytics = LaunchAnalytics(
            device = deviceData,
            osVersion = os,
            appVersion = vFull,
            fullUnlock = isReturning,
            iCloud = false,
            firstInstalledBuild = trackingSource,
            runs = runCount,
            userId = userId
        )
        analyticsVM.api.postLaunchAnalytics(launchAnalytics)


    }

}
