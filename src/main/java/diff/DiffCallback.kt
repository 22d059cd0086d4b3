package diff

import androidx.recyclerview.widget.DiffUtil
import app.workouts.WorkoutWithSummary

/** The changes between two workout lists; a workout is known by its summary id. */
class DiffCallback(private val old: List<WorkoutWithSummary>, private val new: List<WorkoutWithSummary>) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    /**
     * Items with the same summary id count as one workout, so it is moved or updated rather than
     * replaced.
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
        old[oldPosition].workout.summaryId == new[newPosition].workout.summaryId

    /**
     * The whole WorkoutWithSummary is compared with equals, and a false result rebinds the row.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
}
