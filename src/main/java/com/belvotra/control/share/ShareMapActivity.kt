/*
 * Shows the route-share screen and, when the launching intent names a run, fetches that run's
 * share data on an IO coroutine whose failures go to the view model's exception handler.
 */
package com.belvotra.control.share

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.screens.RouteShareViewModel
import app.ui.screens.ShareScreenContent
import androidx.core.view.WindowCompat

class ShareMapActivity : ComponentActivity() {

    val viewModel by viewModel<RouteShareViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // With no run id no fetch starts, but the content below is still set, so the screen
        // appears either way.
        val runId = intent.getStringExtra(EXTRA_RUN_ID)

        if (runId != null) {
            // An absent extra reads as false, so only intents that set it ask for the DOMA variant
            // of the fetch.
            val isDoma = intent.getBooleanExtra("com.belvotra.control.DOMA_SHARE", false)
            val shareViewModel = viewModel
            CoroutineScope(Dispatchers.IO).launch(shareViewModel.exceptionHandler) {
                shareViewModel.fetchShareData(runId, isDoma)
            }
        }

        setContent {
            ShareScreenContent(activity = this)
        }
    }

    companion object {
        private const val EXTRA_RUN_ID = "com.belvotra.control.RUN_ID"
    }
}
