package app.ordering

import com.belvotra.control.api.Workout

/** Orders a provider's workouts for the list, newest first. */
class ListComparator(private val kind: Int) : Comparator<Workout> {
    /**
     * The arguments are swapped to get descending order; equal start times compare as 0, so a
     * stable sort keeps their order.
     */
    override fun compare(first: Workout, second: Workout) = compareValues(second.startTimeInSeconds, first.startTimeInSeconds)
}
