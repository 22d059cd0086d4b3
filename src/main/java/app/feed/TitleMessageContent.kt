/*
 * Shows one string resource of an error kind as Text: contentId 0 uses its title() and every other
 * id uses its message(), as the error dialog in UserListContent does.
 */
package app.feed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.analytics.ErrorKind as ErrorType
import androidx.compose.ui.res.stringResource

class TitleMessageContent(
    private val contentId: Int,
    private val content: ErrorType
) {

    @Composable
    operator fun invoke() {
        when (contentId) {
            0 -> {
                Text(stringResource(content.title()))
            }

            else -> {
                Text(stringResource(content.message()))
            }
        }
    }
}
