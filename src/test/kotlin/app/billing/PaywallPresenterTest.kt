package app.billing

import android.os.Looper
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import revenuecat.RevenueCatStandIn

@RunWith(RobolectricTestRunner::class)
class PaywallPresenterTest {
    private fun gate(presenter: PaywallPresenter): Boolean {
        var answer: Boolean? = null
        presenter.checkEntitlement { answer = it }
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return answer!!
    }

    @Test
    fun gatedActionNeedsTheTotalControlEntitlement() {
        val presenter = GlobalContext.get().get<PaywallPresenter>()
        assertEquals(false, gate(presenter))
        assertEquals(false, presenter.uiStateFlow.value.hasActiveEntitlement())

        RevenueCatStandIn.grant(Purchases.sharedInstance.appUserID, "Total Control")
        Purchases.sharedInstance.invalidateCustomerInfoCache()

        assertEquals(true, gate(presenter))
        assertEquals(true, presenter.uiStateFlow.value.hasActiveEntitlement())
    }
}
