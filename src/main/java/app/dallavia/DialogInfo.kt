package app.dallavia

import com.belvotra.control.R

/** The error dialogs of the Dallavia screen, each with a title and a message resource. */
enum class DialogInfo(private val titleId: Int, private val messageId: Int) {
    /**
     * GENERIC reuses the shared error title and network error message instead of Dallavia strings.
     */
    GENERIC(R.string.error, R.string.generic_network_error),
    LOGIN(R.string.dallavia_login_title, R.string.dallavia_login_message),
    UPLOAD(R.string.dallavia_upload_title, R.string.dallavia_upload_message);

    fun title() = titleId

    fun message() = messageId
}
