package home

import androidx.compose.runtime.Composer
import app.share.screens.composeWith
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mainscreen.PostCommentAction

/**
 * The title (kind 0) or the message (any other kind) of the run list's error dialog.
 */
class ErrorDialogContent(private val error: PostCommentAction, private val kind: Int) : (Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        // Title and message are both string resource ids of the error, and kind picks one, so each
        // slot of the dialog needs its own instance.
        Text(stringResource(if (kind == 0) error.title else error.message))
    }
}
