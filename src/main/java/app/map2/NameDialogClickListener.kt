package app.map2

import android.content.DialogInterface
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NameDialogClickListener(
    private val text: TextInputEditText,
    private val type: AccountUiState,
    private val mapViewModel: MapViewModel,
    private val dismissed: () -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        val value = text.text.toString()

        // An empty entry changes nothing but still dismisses.
        if (value.isNotEmpty()) {
            if (type == AccountUiState.COURSE_NAME) {
                CoroutineScope(Dispatchers.IO).launch(mapViewModel.callbacks, block = RunNameUpdater(mapViewModel, value, null))
            }
            else {
                // Any other dialog type is read as a distance; text that is not a number throws
                // here before dismissal.
                val distance = value.toDouble()
                CoroutineScope(Dispatchers.IO).launch(mapViewModel.callbacks, block = RunDistanceUpdater(mapViewModel, distance, null))
            }
        }
        // Dismissal runs after the update is launched, not after it finishes.
        dismissed.invoke()
    }
}
