/*
 * Lets the user publish a run as a club post. onCreate reads the run's id, map name, start time
 * and description from the launching intent and has the feed view model load that run, then shows
 * the new-post screen. When the view model reports success, an observer on its success data reacts
 * while the activity is alive. The paywall launcher is built in onCreate before the screen can
 * call it, and premium status is checked again on each resume and passed to the view model.
 */
package com.belvotra.control.controlclub

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.billing.PaywallPresenter
import app.feed.ClubNewPostScreen
import app.feed.FeedViewModel
import app.share.screens.ShareResultObserver
import app.theme.ControlTheme as ControlAppTheme
import com.belvotra.control.api.FeedItem
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClubNewPostActivity : ComponentActivity() {

    val viewModel: FeedViewModel by viewModel()

    val purchasesLazy = inject<PaywallPresenter>()
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException, so
     * onPremiumClick only works once onCreate has run.
     */
    lateinit var paywallActivityLauncher: PaywallActivityLauncher

    /**
     * Closes the screen with RESULT_OK once the post is published.
     */
    private val stateObserver = ShareResultObserver(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading purchasesLazy.value resolves the Koin injection at this point, on first access.
        paywallActivityLauncher = PaywallActivityLauncher(this, purchasesLazy.value)

        // The observer is bound to this activity's lifecycle, so it gets updates only while the
        // activity is started and is removed when it is destroyed.
        viewModel.successLiveData.observe(this, stateObserver)

        // Content is laid out behind the system bars, so the Compose screen has to handle insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val runId = intent.getStringExtra("com.belvotra.control.RUN_ID")
        // Without a run id nothing is loaded and the screen shows whatever state the view model
        // already has.
        if (runId != null) {
            val mapName = intent.getStringExtra("com.belvotra.control.POST_MAP_NAME")
            val startTime = intent.getStringExtra("com.belvotra.control.POST_START_TIME")
            val description = intent.getStringExtra("com.belvotra.control.POST_DESCRIPTION")
            // The description may be null, but the map name and start time are both needed to
            // build the item; if either is missing, loadRun gets null instead.
            if (mapName != null && startTime != null) {
                val run = FeedItem(
                    userId = viewModel.userPreferences.userId!!,
                    runId = runId,
                    mapName = mapName,
                    publicDescription = description,
                    startTime = startTime
                )
                viewModel.loadRun(runId, run)
            } else {
                viewModel.loadRun(runId, null)
            }
        }

        setContent {
            ControlAppTheme {
                ClubNewPostScreen(
                    viewModel = viewModel,
                    onPremiumClick = { paywallActivityLauncher.launch() }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the paywall, so a purchase made
        // there shows up at once.
        PaywallPresenter.checkPremiumStatus(viewModel.iapManager) { isPremium ->
            viewModel.setPremium(isPremium)
        }
    }
}
