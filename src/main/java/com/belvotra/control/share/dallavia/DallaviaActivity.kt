/*
 * Shows the actions screen and, when the launching intent carries a run id, loads that run's data
 * into the view model on an IO coroutine; failures in the load go to the view model's exception
 * handler.
 */
package com.belvotra.control.share.dallavia

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dallavia.ActionsContent
import app.dallavia.DallaviaViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.view.WindowCompat

class DallaviaActivity : AppCompatActivity() {

    val viewModel by viewModel<DallaviaViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the content draw behind the system bars, so insets are left to the Compose content.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val s = intent.getStringExtra(EXTRA_RUN_ID)

        if (s != null) {
            val eventsViewModel = viewModel
            CoroutineScope(Dispatchers.IO).launch(eventsViewModel.exceptionHandler) {
                eventsViewModel.loadData(s)
            }
        }

        // Set whether or not a load was started, so the screen can draw before any data arrives.
        setContent {
            ActionsContent(activity = this)
        }
    }

    companion object {
        private const val EXTRA_RUN_ID = "com.belvotra.control.RUN_ID"
    }
}
