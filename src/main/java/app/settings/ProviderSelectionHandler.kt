/*
 * Handles a single argument according to type. Type 0 receives a connection result and shows an
 * error when it is false. Type 1 opens a login screen for the chosen brand, using a dedicated
 * activity for DOMA. Any other type runs connectProvider on the IO dispatcher and hands it a
 * type-0 handler, so the outcome comes back through the first branch.
 */
package app.settings

import android.content.Intent
import app.analytics.DeviceBrand
import app.analytics.providerExceptionHandler
import app.common.showConnectionError
import app.prefs.ServiceIntents
import com.belvotra.control.preferences.ServicePreferencesActivity
import com.belvotra.control.share.doma.DomaLoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProviderSelectionHandler(
    val activity: ServicePreferencesActivity,
    val type: Int
) : (Any?) -> Unit
{
    override fun invoke(p1: Any?) {
        when (type) {

            0 -> {
                // p1 must be a Boolean here; true does nothing and any non-Boolean throws
                // ClassCastException.
                if(!(p1 as Boolean))
                {
                    showConnectionError(activity)
                }
            }
            1 -> {
                val provider = p1 as DeviceBrand
                if (provider == DeviceBrand.DOMA)
                {
                    activity.startActivity(Intent(activity, DomaLoginActivity::class.java))
                }
                else
                {
                    // Every brand except DOMA gets its intent from ServiceIntents.create.
                    activity.startActivity(ServiceIntents.create(activity, provider))
                }
            }
            else -> {
                val provider = p1 as DeviceBrand
                val viewModel = activity.viewModel
                val onResult = ProviderSelectionHandler(activity, 0)

                // Provider connection
                CoroutineScope(Dispatchers.IO).launch(providerExceptionHandler) {
                    connectProvider(provider, viewModel, onResult)
                }
            }
        }
    }
}
