/*
 * Reacts to observed values for MapActivity according to kind. Kind 0 casts the value to
 * PaywallSource and has the activity's dispatcher show the paywall, then launches the paywall
 * launcher if one is set. Any other kind ignores the value and starts the calibration activity,
 * copying the run id extra from the activity's own intent.
 */
package app.map2

import app.analytics.PaywallSource
import android.content.Intent
import androidx.lifecycle.Observer
import com.belvotra.control.calibration.CalibrationMapActivity
import com.belvotra.control.map.MapActivity

class MapActivityCallback(
    val activity: MapActivity,
    // 0 = paywall source, otherwise opens calibration.
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val source = value as PaywallSource
                activity.dispatcher.showPaywall(source)
                activity.paywallLauncher?.launchIfNeeded("Total Control")
                return
            }
            else -> {
                val intent = Intent(activity, CalibrationMapActivity::class.java)
                intent.putExtra(
                    "com.belvotra.control.RUN_ID",
                    activity.intent.getStringExtra("com.belvotra.control.RUN_ID")
                )
                activity.resultLauncher.launch(intent)
                return
            }
        }
    }
}
