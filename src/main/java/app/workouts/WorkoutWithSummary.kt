package app.workouts

import com.belvotra.control.api.Workout

/** A provider's workout in the list; hasWarning marks one that was imported already. */
data class WorkoutWithSummary(val workout: Workout, val hasWarning: Boolean) {
    /** The row kind, whose ordinal is the list's view type: every row shows a workout. */
    val type get() = RowType.WORKOUT

    /**
     * With only this one constant, every row's view type is 0.
     */
    enum class RowType { WORKOUT }
}
