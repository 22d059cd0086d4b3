package app.map2

import android.content.DialogInterface
import com.google.android.material.textfield.TextInputEditText
import maps.CourseField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NameDialogClickListener(
    private val text: TextInputEditText,
    private val type: CourseField,
    private val mapViewModel: RunDetailViewModel,
    private val dismissed: () -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        val value = text.text.toString()

        // An empty entry changes nothing but still dismisses.
        if (value.isNotEmpty()) {
            if (type == CourseField.COURSE_NAME) {
                CoroutineScope(Dispatchers.IO).launch(mapViewModel.errorHandler, block = RunNameUpdater(mapViewModel, value, null))
            }
            else {
                // Any other dialog type is read as a course distance in km, with a decimal point
                // or comma ("5.2" or "5,2"); text that is not a number changes nothing.
                val distance = parseCourseDistance(value)
                if (distance != null) {
                    CoroutineScope(Dispatchers.IO).launch(mapViewModel.errorHandler, block = RunDistanceUpdater(mapViewModel, distance, null))
                }
            }
        }
        // Dismissal runs after the update is launched, not after it finishes.
        dismissed.invoke()
    }
}

/** A course distance as typed: "5.2" and "5,2" are 5.2; anything else that is no number is null. */
fun parseCourseDistance(text: String): Double? = text.trim().replace(',', '.').toDoubleOrNull()
