package app.billing

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import app.feed.awaitUntil
import com.belvotra.control.preferences.allenor.AlleNorActivity
import com.belvotra.control.tap
import com.belvotra.control.texts
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivity
import com.belvotra.control.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import revenuecat.RevenueCatStandIn

@RunWith(RobolectricTestRunner::class)
class PaywallPresenterTest {
    /**
     * checkEntitlement answers through a callback that needs the main looper, so the loop idles it
     * until an answer or 10 s.
     */
    private fun gate(presenter: PaywallPresenter): Boolean {
        var answer: Boolean? = null
        presenter.checkEntitlement { answer = it }
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // After the timeout the answer is still null and this fails the test.
        return answer!!
    }

    @Test
    fun gatedActionNeedsTheTotalControlEntitlement() {
        val presenter = GlobalContext.get().get<PaywallPresenter>()
        assertEquals(false, gate(presenter))
        assertEquals(false, presenter.uiStateFlow.value.hasActiveEntitlement())

        RevenueCatStandIn.grant(Purchases.sharedInstance.appUserID, "Total Control")
        // Otherwise the customer info fetched before the grant would still show no entitlement.
        Purchases.sharedInstance.invalidateCustomerInfoCache()

        assertEquals(true, gate(presenter))
        assertEquals(true, presenter.uiStateFlow.value.hasActiveEntitlement())

        // The subscription screen shows the subscription, and the texts that it names for a subscriber.
        val screen = Robolectric.buildActivity(AlleNorActivity::class.java).setup().get()
        // The subscription details load asynchronously, so the texts are awaited.
        awaitUntil { screen.texts().any { it.startsWith("Subscribed since") } }
        assertTrue(screen.texts().containsAll(listOf(screen.getString(R.string.run_post_replaces_dropped_run),
            screen.getString(R.string.run_post_overrides_previous_one), "Manage the subscription")))
        assertTrue(screen.texts().any { it.startsWith("Renews on") })
    }

    @Test
    fun thePaywallOfTheSubscriptionScreenListsTheSubscriptionAndABuyerStaysUnpaid() {
        val presenter = GlobalContext.get().get<PaywallPresenter>()
        val screen = Robolectric.buildActivity(AlleNorActivity::class.java).setup().get()
        awaitUntil { presenter.uiStateFlow.value.products.isNotEmpty() }
        // Yearly comes first, with the prices as the store gives them.
        assertEquals(listOf("Yearly" to "€29.99", "Monthly" to "€3.99"), presenter.uiStateFlow.value.products.map { it.productLabel to it.price })

        screen.tap("Subscribe")
        // The paywall is started for a result; Robolectric does not launch it, so it is built
        // below from that intent.
        awaitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val request = shadowOf(screen).nextStartedActivityForResult
        val paywall = Robolectric.buildActivity(PaywallActivity::class.java, request.intent).setup().get()
        awaitUntil { paywall.texts().containsAll(listOf("€29.99/yr (€2.50/mth)", "€3.99/mth")) }
        paywall.tap("Continue")
        // The store's purchase goes through; the billing stand-in still answers unpaid.
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Test valid Purchase", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { paywall.isFinishing }
        // Robolectric does not deliver the paywall's result either; it is handed back to the
        // screen here.
        shadowOf(screen).receiveResult(request.intent, shadowOf(paywall).resultCode, shadowOf(paywall).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(presenter.uiStateFlow.value.hasActiveEntitlement())
        // With no entitlement the screen still offers to subscribe.
        assertTrue("Subscribe" in screen.texts())
    }
}
