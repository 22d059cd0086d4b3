/*
 * Reacts to LiveData changes for the workouts activity, with kind choosing what the value is cast
 * to and how it is handled. An error shows a no-network dialog for IOException and a sync error
 * otherwise. A true login flag launches the login activity for the current provider. The loading
 * flag toggles the progress bar and the sync button. A non-null run id is returned as the
 * activity's OK result. Any other kind takes a new workout list and diffs it into the adapter.
 */
package app.analytics

import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.prefs.DialogButtonListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belvotra.control.R
import com.belvotra.control.api.WorkoutsActivity
import diff.DiffCallback
import android.content.Intent
import com.belvotra.control.api.APIServiceLoginActivity
import app.workouts.WorkoutWithSummary as WorkoutItem
import ui.Alerts
import java.io.IOException

class WorkoutsObserver(
  val activity: WorkoutsActivity,
  val kind: Int
) : Observer<Any?> {
  override fun onChanged(it: Any?) {
    when (kind) {
      0 -> {
        val err = it as Throwable?
        when {
            err is IOException -> {
                MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                    .setTitle(activity.resources.getString(R.string.no_network))
                    .setMessage(activity.resources.getString(R.string.check_your_network_settings))
                    .setPositiveButton(activity.resources.getString(R.string.ok), DialogButtonListener(activity, 0))
                    .show()
            }
            // Any other non-null error gets the generic sync error, and a null value shows
            // nothing.
            err != null -> Alerts.showSyncError(activity)
        }
      }

      1 -> {
        if (it as Boolean) {
            activity.connectLauncher.launch(
                Intent(activity, APIServiceLoginActivity::class.java).putExtra("com.belvotra.control.PROVIDER_TYPE", activity.provider)
            )
        }
      }

      2 -> {
        val loading = it as Boolean
        activity.binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        activity.binding.syncButton.isEnabled = !loading
        activity.refreshViews()
      }

      3 -> {
        val runId = it as String?
        if (runId != null) {
            // The run id is put into the activity's own starting intent, which is then sent back
            // as the result before the activity finishes.
            activity.intent.putExtra("runId", runId)
            activity.setResult(Activity.RESULT_OK, activity.intent)
            activity.finish()
        }
      }

      else -> {
        updateWorkouts(it as List<WorkoutItem>)
      }
    }
  }

    private fun updateWorkouts(newWorkouts: List<WorkoutItem>) {
        val adapter = activity.viewAdapter
        // The diff is computed against the old list before the adapter gets the new one.
        val diff = DiffUtil.calculateDiff(DiffCallback(adapter.workouts, newWorkouts))
        adapter.workouts = newWorkouts
        diff.dispatchUpdatesTo(adapter)
        // refreshViews runs only after the adapter holds the new items and has been told about the
        // changes.
        activity.refreshViews()
    }

}
