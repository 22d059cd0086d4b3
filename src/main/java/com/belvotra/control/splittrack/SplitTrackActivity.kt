package com.belvotra.control.splittrack

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.split.ActivityContent
import splits.AppSettings
import app.split.RunSplitViewModel

/**
 * Loads the run's splits by RUN_ID and shows them in Compose.
 */
class SplitTrackActivity : ComponentActivity(), KoinComponent {

    private val viewModel by viewModel<RunSplitViewModel>()

    /**
     * Injected lazily and not read in this class.
     */
    private val settings by inject<AppSettings>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val s = intent.getStringExtra(EXTRA_RUN_ID)

        if (s != null) {
            val splitViewModel = viewModel
            // Not bound to the lifecycle; errors reach the view model's handler instead of
            // crashing.
            CoroutineScope(Dispatchers.IO).launch(splitViewModel.exceptionHandler) {
                splitViewModel.loadData(s)
            }
        }

        setContent {
            ActivityContent(activity = this)
        }
    }

    companion object {
        private const val EXTRA_RUN_ID = "com.belvotra.control.RUN_ID"
    }
}
