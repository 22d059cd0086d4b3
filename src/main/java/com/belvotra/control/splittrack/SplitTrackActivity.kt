/*
 * Shows the run-split screen. When the intent carries a run id, it starts a RunDataLoader, built
 * from the view model and that id, as the block of an IO coroutine, and the view model's exception
 * handler catches its failures. Settings are injected lazily through KoinComponent, so
 * UserPreferences is resolved at first read rather than at construction.
 */
package com.belvotra.control.splittrack

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.split.ActivityContent
import app.prefs.UserPreferences
import app.split.RunDataLoader
import app.split.RunSplitViewModel

class SplitTrackActivity : ComponentActivity(), KoinComponent {

    val viewModel by viewModel<RunSplitViewModel>()

    /**
     * Injected lazily; read by the split map content.
     */
    val settings by inject<UserPreferences>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val s = intent.getStringExtra(EXTRA_RUN_ID)

        if (s != null) {
            val splitViewModel = viewModel
            CoroutineScope(Dispatchers.IO).launch(splitViewModel.exceptionHandler, block = RunDataLoader(splitViewModel, s, null))
        }

        setContent {
            // The content lambda is invoked directly with the current composer.
            ActivityContent(this, 1).invoke(currentComposer, 0)
        }
    }

    companion object {
        private const val EXTRA_RUN_ID = "com.belvotra.control.RUN_ID"
    }
}
