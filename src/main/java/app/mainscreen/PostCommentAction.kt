package app.mainscreen

import com.belvotra.control.R

/**
 * An error of the run list, shown as a dialog with a title and a message; the failure that caused
 * it, if any, is kept for the log.
 */
enum class PostCommentAction(val title: Int, val message: Int) {
    IMPORT(R.string.import_failed, R.string.import_failed_message),
    GENERIC(R.string.error, R.string.generic_network_error);

    /**
     * Each enum constant is one shared instance, so a stored throwable stays until the next
     * failure of that kind replaces it.
     */
    var throwable: Throwable? = null
        private set

    fun setThrowable(throwable: Throwable) {
        this.throwable = throwable
    }
}
