package com.belvotra.control.editcontrolpoints

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import common.CoroutineErrorHandler
import editpoints.EditPointsScreenContent
import editpoints.EditPointsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPointsActivity : ComponentActivity() {
    val viewModel: EditPointsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = viewModel
        // The run id extra is required; a launch without it throws here before any loading starts.
        val runId = intent.getStringExtra("com.belvotra.control.RUN_ID")!!
        CoroutineScope(Dispatchers.IO).launch(CoroutineErrorHandler) {
            vm.loadRun(runId)
        }
        // Any emission of uiState closes the screen, whatever the state holds.
        viewModel.uiState.observe(this) {
            finish()
        }
        setContent {
            EditPointsScreenContent(this)
        }
    }
}
