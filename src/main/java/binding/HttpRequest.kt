package binding

import android.widget.LinearLayout
import android.widget.TextView

/** The views of a workout row (layout item_workout). */
class HttpRequest(
    @JvmField val root: LinearLayout,
    @JvmField val added: TextView,
    @JvmField val date: TextView,
    @JvmField val distance: TextView,
    @JvmField val duration: TextView,
    @JvmField val warning: TextView,
)
