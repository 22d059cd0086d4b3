package app.common.support

import android.app.Activity
import android.util.Log

/** The app's debug log: each line is tagged with the simple class name of the one who logs it. */
object CursorQueries {
    fun log(owner: Any, message: String) {
        // The tag is the simple class name only, so classes with the same name in different
        // packages share a tag.
        Log.d(owner.javaClass.simpleName, message)
    }

    /** A provider login that ended on the backend's error page: the login screen closes, cancelled. */
    fun handleLoginError(activity: Activity) {
        // The result is set before finish so the caller receives RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
