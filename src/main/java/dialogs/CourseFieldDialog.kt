package dialogs

import android.app.Activity
import android.text.InputType
import android.widget.FrameLayout
import app.map2.NameDialogClickListener
import app.map2.RunDetailViewModel
import com.belvotra.control.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import maps.CourseField

/**
 * Asks for the run's course name or course distance, filled with the current value; OK stores it
 * (NameDialogClickListener) and then calls dismissed.
 */
fun showCourseFieldDialog(viewModel: RunDetailViewModel, field: CourseField, activity: Activity, dismissed: () -> Unit) {
    val run = viewModel.uiState.value.run
    val text = TextInputEditText(activity)
    if (field == CourseField.COURSE_NAME) {
        text.setText(run?.name ?: "")
    } else {
        text.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        text.keyListener = android.text.method.DigitsKeyListener.getInstance("0123456789.,")
        text.setText(run?.courseDistance?.toString() ?: "")
    }
    val padding = (24 * activity.resources.displayMetrics.density).toInt()
    val frame = FrameLayout(activity).apply { setPadding(padding, padding / 2, padding, 0); addView(text) }
    MaterialAlertDialogBuilder(activity)
        .setTitle(if (field == CourseField.COURSE_NAME) R.string.menu_edit_name else R.string.menu_edit_distance)
        .setView(frame)
        .setPositiveButton(R.string.ok_label, NameDialogClickListener(text, field, viewModel, dismissed))
        .setNegativeButton(R.string.cancel_label, null)
        .show()
}
