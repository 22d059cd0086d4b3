/*
 * Starts a workout import. With a device brand it opens the paywall for that brand's source and
 * then the workouts screen; without one it opens the document picker for any file type.
 */
package app.mainscreen

import android.content.Intent
import app.analytics.DeviceBrand
import com.belvotra.control.api.WorkoutsActivity
import com.belvotra.control.runlist.MainActivity

class WorkoutsLauncher(
    private val activity: MainActivity,
    private val onDone: () -> Unit,
    private val controller: DeviceBrand?
) {

    fun launch() {
        controller?.let {
            activity.openPaywall(it.paywallSource()) {
                launchWorkouts()
            }
        } ?: run {
            activity.documentLauncher.launch("*/*")
        }

        // Runs right after the paywall or picker is launched, not when it closes.
        onDone()
    }

    fun launchWorkouts() {
        val intent = Intent(activity, WorkoutsActivity::class.java).apply {
            putExtra("com.belvotra.control.PROVIDER_TYPE", controller)
        }
        // The workouts screen is started through importLauncher so the activity can receive its
        // result, and onDone runs again here.
        activity.importLauncher.launch(intent)

        onDone()
    }

}
