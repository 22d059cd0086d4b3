package app.common

import android.content.Context
import android.widget.Toast
import com.belvotra.control.R

/** Tells the user that the service could not be reached. */
fun showConnectionError(context: Context) {
    // Toast.show needs a thread with a Looper, normally the main thread.
    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_LONG).show()
}
