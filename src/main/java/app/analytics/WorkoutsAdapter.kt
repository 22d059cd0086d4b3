/*
 * Shows workouts in a RecyclerView with date, duration, distance, added time and a warning flag
 * per row, and tracks one selected row. Each row's view type is its item type's ordinal, which
 * onCreateViewHolder looks up in factories before it inflates item_workout, checks that its five
 * child views exist and wraps them with the factory in a TimestampViewHolder. onBindViewHolder
 * fills the views from the workout. The workouts list is replaced from outside, so whoever sets it
 * must also notify the adapter.
 */
package app.analytics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.prefs.DistanceFormatter
import binding.HttpRequest
import com.belvotra.control.R
import app.workouts.WorkoutWithSummary as WorkoutItem
import org.koin.core.component.KoinComponent
import java.time.Instant
import java.time.ZoneId

class WorkoutsAdapter(formatter: DistanceFormatter) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    /**
     * Only the WORKOUT row type has a factory, so an item of any other type makes
     * onCreateViewHolder throw.
     */
    val factories: HashMap<Int, ConfigHolder> = hashMapOf(WorkoutItem.RowType.WORKOUT.ordinal to ConfigHolder(formatter))
    /**
     * NO_POSITION means no row is selected, so no row matches it in onBindViewHolder.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    var workouts: List<WorkoutItem> = listOf()

    override fun getItemCount(): Int {
        return workouts.size
    }

    override fun getItemViewType(position: Int): Int {
        return workouts[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val workoutItem = workouts[position]
        val factory = factories[workoutItem.type.ordinal]

        if (factory != null) {
            // Holders created by this adapter are always TimestampViewHolder, so this cast holds
            // for any type that has a factory.
            val holder = holder as TimestampViewHolder
            val workout = workoutItem.workout
            // A missing start time falls back to 0, which shows as the epoch instant in the
            // device's time zone.
            val startTimestamp = workout.startTimeInSeconds?.toLong() ?: 0L
            val startTimeZoned = Instant.ofEpochSecond(startTimestamp)
                .atZone(ZoneId.systemDefault())

            holder.binding.date.text = startTimeZoned.format(holder.formatter)
            holder.binding.duration.text = DistanceFormatter.formatTime(workout.durationInSeconds ?: 0.0, true, true)
            holder.binding.distance.text = holder.holder.settings.formatDistance(workout.distanceInMeters ?: 0.0, false)
            // The "Added" line is set only when the workout has an added time; otherwise it is
            // left empty. A missing device name leaves just a trailing space.
            holder.binding.added.text = ""
            workout.added?.let { added ->
                val accessor = holder.isoFormatter.parse(added)

                holder.binding.added.text = "Added ${holder.formatter.format(accessor)} ${workout.deviceName ?: ""}"
            }

            val warningVisibility = if (workoutItem.hasWarning) View.VISIBLE else View.GONE

            holder.binding.warning.visibility = warningVisibility
        }

        holder.itemView.isSelected = position == selectedPosition
        // A tap selects the row, the workout that the import action takes.
        holder.itemView.setOnClickListener {
            // The previously selected row is redrawn before selectedPosition changes and the
            // tapped row after, so only one row shows as selected.
            notifyItemChanged(selectedPosition)
            // bindingAdapterPosition is read at tap time instead of the position captured at bind
            // time, so the selection stays correct after items move.
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val factory = factories[viewType] ?: throw Exception("Missing adapter for viewType ordinal: $viewType")
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_workout, parent, false)
        val root = layoutView
        val addedText = ViewBindings.findChildViewById<TextView>(root, R.id.added) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.added)}")
        val dateView = ViewBindings.findChildViewById<TextView>(root, R.id.date) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.date)}")
        val distanceView = ViewBindings.findChildViewById<TextView>(root, R.id.distance) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.distance)}")
        val durationView = ViewBindings.findChildViewById<TextView>(root, R.id.duration) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.duration)}")
        val warning = ViewBindings.findChildViewById<TextView>(root, R.id.warning) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.warning)}")
        val binding = HttpRequest(
            root as LinearLayout,
            addedText,
            dateView,
            distanceView,
            durationView,
            warning
        )
        val holder = TimestampViewHolder(factory, binding)
        return holder
    }
}
