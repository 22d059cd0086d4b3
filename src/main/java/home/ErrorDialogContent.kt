package home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mainscreen.PostCommentAction

/**
 * The title (kind 0) or the message (any other kind) of the run list's error dialog.
 */
class ErrorDialogContent(private val error: PostCommentAction, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(if (kind == 0) error.title else error.message))
    }
}
