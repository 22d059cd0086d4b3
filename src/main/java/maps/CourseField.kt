package maps

import android.text.InputType
import com.belvotra.control.R

/** The run fields that the course dialog edits: the course name and the course distance (km). */
enum class CourseField {
    COURSE_NAME, COURSE_DISTANCE;

    fun title(): Int = if (this == COURSE_NAME) R.string.menu_edit_name else R.string.menu_edit_distance

    fun hint(): Int = if (this == COURSE_NAME) R.string.summary_course_name else R.string.summary_course_distance

    /**
     * Distance allows decimals but no sign, so a negative value cannot be typed; names start each
     * sentence with a capital.
     */
    fun inputType(): Int = if (this == COURSE_NAME) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
}
