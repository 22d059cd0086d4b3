/*
 * Runs one of four actions, picked by kind, when called as a no-argument function. Kind 0 reloads
 * the run's points in an IO coroutine. Kind 1 turns the current map bitmap by 90 degrees, flags
 * the view model and reloads. Kind 2 returns SharedPreferences resolved through Koin, and any
 * other kind returns the activity's ViewModelStore.
 */
package app.calibration

import android.content.SharedPreferences
import android.graphics.Bitmap
import com.belvotra.control.calibration.CalibrationMapActivity
import app.analytics.DataErrorHandler
import imaging.rotate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CalibrationInvoker(private val activity: CalibrationMapActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val initialState: Int = CalibrationMapActivity.INITIAL_STATE
                val vm: RunViewModel = activity.viewModel
                CoroutineScope(Dispatchers.IO).launch(DataErrorHandler(CoroutineExceptionHandler)) { loadPoints(vm) }
                return Unit
            }
            1 -> {
                val initialState: Int = CalibrationMapActivity.INITIAL_STATE
                val vm: RunViewModel = activity.viewModel
                val current: Bitmap? = vm.runs.value
                // With no bitmap loaded, nothing is rotated or reloaded, and Unit is still
                // returned.
                if (current != null) {
                    val rotated: Bitmap = current.rotate(90f)
                    vm.runs.postValue(rotated)
                    // Setting ready makes saveRun write the rotated bitmap to a file on the next
                    // save.
                    vm.ready = true
                    CoroutineScope(Dispatchers.IO).launch(DataErrorHandler(CoroutineExceptionHandler)) { loadPoints(vm) }
                }
                return Unit
            }
            2 -> return activity.get<SharedPreferences>()
            else -> return activity.viewModelStore
        }
    }
}
