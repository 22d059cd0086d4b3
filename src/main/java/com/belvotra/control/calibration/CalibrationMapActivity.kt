package com.belvotra.control.calibration

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import calibrationmodel.CalibrationCoroutineContext
import app.calibration.CalibrationObserver
import app.calibration.RunViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belvotra.control.R
import databinding.CalibrationBinding
import imaging.rotateBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CalibrationMapActivity : AppCompatActivity() {
    private val viewModel: RunViewModel by viewModel()
    private val activityPreferences: SharedPreferences by inject()

    private val bitmapObserver = CalibrationObserver(this, 0)
    private val pointsObserver = CalibrationObserver(this, 3)
    private val markerObserver = CalibrationObserver(this, 1)
    private val calibrationObserver = CalibrationObserver(this, 2)

    private lateinit var binding: CalibrationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: CalibrationBinding = CalibrationBinding.inflate(layoutInflater)
        val content = binding.root

        this.binding = binding

        setContentView(content)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The map image loads only when the intent carries a run id. Without that extra, nothing
        // is loaded here.
        intent.getStringExtra("com.belvotra.control.RUN_ID")?.let { runId ->
            CoroutineScope(Dispatchers.IO).launch(CalibrationCoroutineContext) { viewModel.loadMapImage(runId) }
        }

        // Each LiveData gets its own observer instance, and each instance is built with a
        // different mode number.
        viewModel.busy.observe(this, calibrationObserver)
        viewModel.runs.observe(this, bitmapObserver)
        viewModel.progress.observe(this, pointsObserver)
        viewModel.errors.observe(this, markerObserver)

        // The map view is handed the marker and the three buttons so that it can drive them
        // itself.
        binding.mapView.setMarker(binding.marker)
        binding.mapView.setNewPoint(binding.newPointButton)
        binding.mapView.setUndo(binding.undoButton)
        binding.mapView.setDelete(binding.deleteButton)

        // Runs only the first time a calibration is opened
        if (activityPreferences.getBoolean("PREF_FIRST_CALIBRATION", true)) {
            android.support.v4.media.session.b_2.U(this@CalibrationMapActivity)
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
            val data = binding.mapView.getNewData()

            // finish runs from invokeOnCompletion. The screen therefore closes only after the save
            // job ends, and it also closes if the job fails or is cancelled.
            CoroutineScope(Dispatchers.IO).launch(CalibrationCoroutineContext) {
                viewModel.savePoints(
                    data.first,
                    data.second
                )
            }.invokeOnCompletion {
                finish()
            }

            true
        }

        R.id.calibration_menu_rotate -> {
            // When the view model is ready, the bitmap already held is rotated 90 degrees in place
            // and the points are reloaded. Otherwise a confirmation is required, and rotation then
            // grows by 90 before a full rerun.
            if (viewModel.ready) {
                viewModel.runs.value?.let { bitmap ->
                    viewModel.runs.value = rotateBitmap(bitmap, 90.0f)
                    viewModel.ready = true
                    CoroutineScope(Dispatchers.IO).launch(CalibrationCoroutineContext) { viewModel.loadPoints() }
                }
            } else {
                showConfirmDialog {
                    viewModel.rotation += 90
                    viewModel.run(true)
                }
            }
            true
        }

        R.id.calibration_menu_redo -> {
            android.support.v4.media.session.b_2.U(this@CalibrationMapActivity)
            true
        }

        // A reset reruns with the current rotation value, after confirmation.
        R.id.calibration_menu_reset -> {
            showConfirmDialog {
                viewModel.run(true)
            }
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
    fun showConfirmDialog(action: () -> Unit) {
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
            .setPositiveButton(resources.getString(R.string.ok_label)) { _, _ -> }
            .setNegativeButton(resources.getString(R.string.cancel_label)) { _, _ -> action() }
            .show()
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}
