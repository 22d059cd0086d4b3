package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvotra.control.R

/** The views of the workouts screen's layout. */
class ActivityWorkoutsBinding(
    private val root: LinearLayout,
    val toolbar: Toolbar,
    val recycler: RecyclerView,
    val emptyText: TextView,
    val progressBar: ProgressBar,
    val syncButton: Button,
) : ViewBinding {
    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityWorkoutsBinding {
            // The layout is inflated without a parent, so the caller attaches the root, for
            // example with setContentView.
            val root = inflater.inflate(R.layout.activity_workouts, null, false) as LinearLayout
            // Each !! throws at inflate time when an id is missing from the layout, rather than
            // later at first use.
            return ActivityWorkoutsBinding(
                root, root.findViewById<Toolbar>(R.id.toolbar)!!, root.findViewById<RecyclerView>(R.id.recycler)!!, root.findViewById<TextView>(R.id.empty_text)!!,
                root.findViewById<ProgressBar>(R.id.progress_bar)!!, root.findViewById<Button>(R.id.sync_button)!!,
            )
        }
    }
}
