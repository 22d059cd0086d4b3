/*
 * Maps an integer variant to one action for the subscription settings activity. The actions are to
 * close it, show the paywall, open promo code entry, or open the store's subscription page. Any
 * other value returns the PaywallPresenter resolved from Koin. As a plain function object, one
 * instance can be passed wherever a callback is expected.
 */
package allenor.ui

import org.koin.android.ext.android.get
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.analytics.PaywallSource
import app.billing.PaywallPresenter
import com.belvotra.control.preferences.promocode.PromoCodeActivity
import com.belvotra.control.preferences.allenor.AlleNorActivity

class AlleNorAction(
    val variant: Int,
    val activity: AlleNorActivity
) : () -> Any? {

    /**
     * Variants 0 to 3 run a side effect and fall through to return Unit. Only other values return
     * a real object.
     */
    override operator fun invoke(): Any? {
        when (variant) {
            0 -> activity.finish()
            // Reading value on the Lazy creates the presenter on first use. The paywall is shown
            // before the activity's paywall launcher is called.
            1 -> {
                (activity.viewModelLazy as Lazy<PaywallPresenter>).value.showPaywall(PaywallSource.SETTINGS)
                val launcher = activity.paywallLauncher
                launcher.launchIfNeeded("Total Control")
            }
            2 -> {
                activity.startActivity(Intent(activity, PromoCodeActivity::class.java))
            }
            3 -> {
                // If no app can handle the view intent, the exception is only printed and the
                // activity stays open.
                try {
                    val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
                    if (uri != null) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                } catch (exception: ActivityNotFoundException) {
                    exception.printStackTrace()
                }
            }
            // Resolves the view model instance from the activity's dependency scope
            else -> return activity.get<PaywallPresenter>()
        }
        return Unit
    }

}
