package com.belvotra.control.calibration

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.analytics.DataErrorHandler
import app.calibration.CalibrationInvoker
import app.calibration.CalibrationObserver
import app.calibration.DialogButtonListener
import app.calibration.RunViewModel
import app.calibration.loadMapImage
import app.calibration.loadPoints
import app.calibration.showCalibrationGuide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belvotra.control.R
import databinding.CalibrationBinding
import imaging.rotate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CalibrationMapActivity : AppCompatActivity() {
    val viewModel: RunViewModel by viewModel()
    private val activityPreferences: SharedPreferences by inject()

    private val bitmapObserver = CalibrationObserver(this, 0)
    private val pointsObserver = CalibrationObserver(this, 3)
    private val markerObserver = CalibrationObserver(this, 1)
    private val calibrationObserver = CalibrationObserver(this, 2)

    lateinit var binding: CalibrationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: CalibrationBinding = CalibrationBinding.inflate(layoutInflater)
        val content = binding.root

        this.binding = binding

        setContentView(content)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each LiveData gets its own observer instance, and each instance is built with a
        // different mode number.
        viewModel.busy.observe(this, calibrationObserver)
        viewModel.runs.observe(this, bitmapObserver)
        viewModel.progress.observe(this, pointsObserver)
        viewModel.errors.observe(this, markerObserver)

        // The map image loads only when the intent carries a run id. Without that extra, nothing
        // is loaded here. It starts after the observers have resolved the view model on this thread:
        // its lazy delegate is not thread-safe, and a first use from the load made a second one.
        intent.getStringExtra("com.belvotra.control.RUN_ID")?.let { runId ->
            CoroutineScope(Dispatchers.IO).launch(DataErrorHandler(CoroutineExceptionHandler)) { loadMapImage(viewModel, runId) }
        }

        // The map view is handed the marker and the three buttons so that it can drive them
        // itself.
        binding.mapView.setMarker(binding.marker)
        binding.mapView.setNewPoint(binding.newPointButton)
        binding.mapView.setUndo(binding.undoButton)
        binding.mapView.setDelete(binding.deleteButton)

        // Runs only the first time a calibration is opened
        if (activityPreferences.getBoolean("PREF_FIRST_CALIBRATION", true)) {
            showCalibrationGuide(this@CalibrationMapActivity)
            activityPreferences.edit()
                .putBoolean("PREF_FIRST_CALIBRATION", false)
                .commit()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.calibration, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }

        R.id.calibration_menu_save -> {
            // The pair's first and second values are passed to savePoints in that order.
            val data = binding.mapView.newData

            // finish runs from invokeOnCompletion. The screen therefore closes only after the save
            // job ends, and it also closes if the job fails or is cancelled; only a finished save
            // returns RESULT_OK, which has the map reload the run.
            CoroutineScope(Dispatchers.IO).launch(DataErrorHandler(CoroutineExceptionHandler)) {
                viewModel.savePoints(
                    data.first,
                    data.second
                )
            }.invokeOnCompletion { cause ->
                runOnUiThread {
                    if (cause == null) setResult(RESULT_OK)
                    finish()
                }
            }

            true
        }

        R.id.calibration_menu_rotate -> {
            // When the view model is ready, the bitmap already held is rotated 90 degrees in place
            // and the points are reloaded. Otherwise a confirmation is required first, since the
            // rotation maps the track afresh.
            if (viewModel.ready) {
                viewModel.runs.value?.let { bitmap ->
                    viewModel.runs.value = bitmap.rotate(90.0f)
                    viewModel.ready = true
                    CoroutineScope(Dispatchers.IO).launch(DataErrorHandler(CoroutineExceptionHandler)) { loadPoints(viewModel) }
                }
            } else {
                showConfirmDialog(CalibrationInvoker(this, 1))
            }
            true
        }

        R.id.calibration_menu_redo -> {
            showCalibrationGuide(this@CalibrationMapActivity)
            true
        }

        // A reset maps the track afresh, after confirmation.
        R.id.calibration_menu_reset -> {
            showConfirmDialog(CalibrationInvoker(this, 0))
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The action is not run immediately. It runs only from a button callback once the dialog is
     * shown.
     */
    fun showConfirmDialog(action: () -> Any?) {
        MaterialAlertDialogBuilder(
            this,
            com.google.android.material.R.style.MaterialAlertDialog_Material3
        )
            .setTitle(
                resources.getString(
                    R.string.dialog_confirm_title
                )
            )
            .setMessage(
                resources.getString(
                    R.string.dialog_confirm_text
                )
            )
            .setPositiveButton(resources.getString(R.string.ok_label)) { _, _ -> action() }
            .setNegativeButton(resources.getString(R.string.cancel_label), DialogButtonListener(1))
            .show()
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}
