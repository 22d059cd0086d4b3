package logging

import android.util.Log

/** Writes a debug line to the Android log under the tag "Control". */
fun log(message: String) {
    // Every message uses this one tag, so filtering on "Control" shows them all.
    Log.d("Control", message)
}
