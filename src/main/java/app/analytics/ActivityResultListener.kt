/*
 * Restarts a workout sync with the activity's current provider when a launched activity returns
 * RESULT_OK; any other result code is ignored.
 */
package app.analytics

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belvotra.control.api.WorkoutsActivity

class ActivityResultListener(val activity: WorkoutsActivity) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
        activity.viewModel.startSync(activity.provider)
    }
  }
}
