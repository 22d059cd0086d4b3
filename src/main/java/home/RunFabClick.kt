package home

import app.analytics.DeviceBrand
import app.mainscreen.WorkoutsLauncher
import com.belvotra.control.runlist.MainActivity

/**
 * Imports runs from the chosen watch service, or from a file when no brand is given.
 */
class RunFabClick(
    private val brand: DeviceBrand?,
    private val activity: MainActivity,
    private val dismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each click builds a new launcher with the current brand; nothing is kept between clicks.
        WorkoutsLauncher(activity, dismiss, brand).launch()
    }
}
