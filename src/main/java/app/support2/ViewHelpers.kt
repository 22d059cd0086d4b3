/*
 * Holds small helpers: argument and state checks that throw standard exceptions, a color-to-rgba
 * formatter, a reflective ViewModel factory, a child-view lookup and a dialog that asks for a
 * run's name or course distance. The dialog reads the current run from RunDetailViewModel's
 * uiState. When no distance is stored, it estimates one from the route points and their locations.
 * Its OK button hands the edit field to NameDialogClickListener.
 */
package app.support2

import android.content.Context
import android.graphics.Color
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.belvotra.control.R
import com.belvotra.control.database.PointType
import com.belvotra.control.database.Run
import java.net.ProtocolException
import java.util.Locale
import app.media.DialogClickListener
import app.map2.NameDialogClickListener
import maps.CourseField as PromptType
import app.map2.RunDetailViewModel

var primaryLocal: Y0.f_2? = null
var secondaryLocal: Y0.f_2? = null
var tertiaryLocal: Y0.f_2? = null

/**
 * Channels come from the packed ARGB int, and alpha is scaled to 0..1 with three decimals, so
 * 0x80FF0000 gives "rgba(255,0,0,0.502)"; Locale.US keeps the decimal separator a dot.
 */
fun Int.toRgbaString(): String {
    val r = Color.red(this)
    val g = Color.green(this)
    val b = Color.blue(this)
    val a = Color.alpha(this)
    return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a / 255.0)
}

fun digitsMessage(remaining: String, rangeStart: Int, rangeEnd: Int, offset: Int): String {
    // The word is "exactly" only when both range ends match; the number printed is offset, not
    // either range bound.
    val count = if (rangeStart == rangeEnd) "exactly" else "at least"
    return "expected $count $offset digits; $remaining"
}

fun requireArgumentWithMessage(message: String?, condition: Boolean) {
    if (!condition) {
        // A null message becomes the text "null" rather than failing here.
        throw IllegalArgumentException(message.toString())
    }
}

fun requireTrue(condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException()
    }
}

/**
 * Both bounds are inclusive, so value equal to min or max passes; the message names which side was
 * crossed.
 */
fun requireInRange(name: String, value: Int, min: Int, max: Int) {
    if (value < min) {
        throw IllegalArgumentException("$name is out of range of [$min, $max] (too low)")
    }
    if (value > max) {
        throw IllegalArgumentException("$name is out of range of [$min, $max] (too high)")
    }
}

fun requireNonNegative(value: Int) {
    if (value < 0) {
        throw IllegalArgumentException()
    }
}

fun requireNotNull(value: Any?, message: String?) {
    if (value == null) {
        // This throws NullPointerException, unlike the other checks, which throw
        // IllegalArgumentException.
        throw NullPointerException(message.toString())
    }
}

fun checkState(message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalStateException(message)
    }
}

/**
 * Needs a no-argument constructor, and each reflection failure is rethrown as a RuntimeException
 * that keeps the cause.
 */
fun createViewModel(modelClass: Class<*>): ViewModel =
    try {
        modelClass.getDeclaredConstructor().newInstance() as ViewModel
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }

fun intsEqual(a: Int, b: Int): Boolean = a == b

fun areIntsEqual(a: Int, b: Int): Boolean = a == b

/**
 * Only direct children are tried, and each child's findViewById searches that child and its
 * subtree. The fold keeps the first non-null hit and skips later lookups. A view that is not a
 * ViewGroup yields null even if its own id matches.
 */
fun View.findDescendantView(id: Int): View? = when (this) {
    is ViewGroup -> {
        (0 until childCount).fold<Int, View?>(null) { viewFor, index ->
            viewFor ?: getChildAt(index).findViewById(id)
        }
    }
    else -> null
}

fun showRunInputDialog(
    mapViewModel: RunDetailViewModel,
    type: PromptType,
    context: Context,
    dismissed: () -> Unit,
) {
    val dialogBuilder = MaterialAlertDialogBuilder(context, 0)
    dialogBuilder.setTitle(context.getString(type.title()))
    val dialogView = LayoutInflater.from(context).inflate(2131558460, null)
    val inputEdit = dialogView.findViewById<View>(2131362156) as TextInputEditText
    inputEdit.setInputType(type.inputType())
    inputEdit.setHint(context.getString(type.hint()))
    // With no run loaded, the function returns before any dialog is shown, so dismissed is not
    // called.
    val currentRun: Run = mapViewModel.uiState.value.run ?: return
    // Any prompt type other than COURSE_NAME is treated as a distance prompt.
    if (type == PromptType.COURSE_NAME) {
        inputEdit.setText(currentRun.name)
    } else {
        val currentDistance = currentRun.courseDistance
        if (currentDistance != null) {
            inputEdit.setText(currentDistance.toString())
        } else {
            val uiStateFlow = mapViewModel.uiState
            // Calibration points are left out of the route before distances are summed.
            val routePoints = uiStateFlow.value.points.filter { it.type != PointType.CALIBRATION }
            val totalKm = if (routePoints.size <= 2) {
                0.0
            } else {
                var totalMeters = 0.0
                // Straight-line lengths between consecutive route points are summed, with each
                // point's coordinates looked up in locations by point.index. Each segment is
                // rounded up to whole meters, so 120.2 m and 80.5 m give 202 m, or 0.202 km.
                routePoints.forEachIndexed { index, point ->
                    if (index > 0) {
                        val end = uiStateFlow.value.locations[point.index]
                        val start = uiStateFlow.value.locations[routePoints[index - 1].index]
                        val results = FloatArray(3)
                        android.location.Location.distanceBetween(start.lat, start.lng, end.lat, end.lng, results)
                        totalMeters += Math.ceil(results[0].toDouble())
                    }
                }
                totalMeters / 1000.0
            }
            // A zero estimate leaves the field empty and adds no message.
            if (totalKm != 0.0) {
                dialogBuilder.setMessage(context.getString(2132017362, totalKm.toString()))
                inputEdit.setText(totalKm.toString())
            }
        }
    }
    dialogBuilder.setView(dialogView)
    // Both buttons receive dismissed, so either choice reports the dialog closing.
    dialogBuilder.setPositiveButton(R.string.ok_label, NameDialogClickListener(inputEdit, type, mapViewModel, dismissed))
    dialogBuilder.setNegativeButton(R.string.cancel_label, DialogClickListener(2, dismissed))
    dialogBuilder.show()
}
