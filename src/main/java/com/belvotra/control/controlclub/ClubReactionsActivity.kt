/*
 * Shows the reactions on one club post. onCreate reads the user id and run id from the intent and
 * has the posts view model load that post only when both are present, then renders the reactions
 * screen. A paywall launcher is created for the premium click. Premium status is checked again on
 * each resume, and the result goes to the view model through ClubReactionsCallbacks.
 */
package com.belvotra.control.controlclub

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.billing.PaywallPresenter
import app.feed.ClubPostsViewModel
import app.feed.ClubReactionsCallbacks
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClubReactionsActivity : ComponentActivity() {

    val viewModel: ClubPostsViewModel by viewModel()

    private val purchasesLifecycleDelegate: PaywallPresenter by inject()
    /**
     * Null until onCreate, so a premium click that comes earlier does nothing through the safe
     * call.
     */
    var paywallLauncher: PaywallActivityLauncher? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paywallLauncher = PaywallActivityLauncher(this, purchasesLifecycleDelegate)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        val userId = intent.getStringExtra("com.belvotra.control.USER_ID")
        val runId = intent.getStringExtra("com.belvotra.control.RUN_ID")

        // If either id is missing, no details are loaded, but the screen is still shown.
        if (userId != null && runId != null) {
            viewModel.loadPostDetails(userId, runId, true)
        }

        setContent {
                // runId is passed on as read, so it may be null here.
                ClubReactionsScreen(
                    viewModel = viewModel,
                    runId = runId,
                    onPremiumClick = { paywallLauncher?.launch() }
                )
        }
    }

    override fun onResume() {
        super.onResume()
        PaywallPresenter.checkPremiumStatus(viewModel.iapManager, ClubReactionsCallbacks(viewModel, 0))
    }
}
