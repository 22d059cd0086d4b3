package app.compose.lambda

import com.belvotra.control.R

/** A failed DOMA call: a title and a message resource for its dialog. */
enum class ShareError(private val titleId: Int, private val messageId: Int) {
    /**
     * GENERIC follows any thrown failure. LOGIN follows a rejected account or categories that
     * could not be read.
     */
    GENERIC(R.string.error, R.string.generic_network_error),
    LOGIN(R.string.doma_login_failed_title, R.string.doma_login_failed_message);

    fun title() = titleId

    fun message() = messageId
}
