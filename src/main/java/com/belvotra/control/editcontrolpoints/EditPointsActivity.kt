/*
 * Opens an editor for one run's control points: the run id comes from the launching intent, that
 * run's data is loaded into the view model on a background coroutine, and the Compose screen is
 * drawn. When the view model emits on eventLiveData, the activity reports RESULT_OK to its caller
 * and closes.
 */
package com.belvotra.control.editcontrolpoints

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.analytics.DataErrorHandler
import editpoints.EditPointsScreenContent
import editpoints.EditPointsViewModel
import editpoints.loadRunData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPointsActivity : ComponentActivity() {
    val viewModel: EditPointsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = viewModel
        // The !! throws if the extra is absent, so every caller must supply the run id;
        // MapActivity passes along its own RUN_ID extra.
        val runId = intent.getStringExtra("com.belvotra.control.RUN_ID")!!
        // The scope is not bound to the activity's lifecycle, so the load can outlive the screen;
        // exceptions thrown by loadRunData go to the DataErrorHandler passed as the context.
        CoroutineScope(Dispatchers.IO).launch(DataErrorHandler(CoroutineExceptionHandler)) {
            loadRunData(vm, runId)
        }
        // A finished save or reset closes the screen, and RESULT_OK has the map reload the run.
        viewModel.eventLiveData.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
        setContent {
            EditPointsScreenContent(this, 3).invoke(currentComposer, 0)
        }
    }
}
