package app.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.feed.TextButtonLambda
import app.share.screens.composeWith
import u0.O2_2

/**
 * The items of a feed post's menu: Report for another user's post ([tag] 0), Edit and Delete for
 * the user's own. Each closes the menu first.
 */
class ClubFeedMenuItems(
    private val tag: Int,
    private val onEdit: () -> Unit,
    private val onReport: () -> Unit,
    private val onDelete: () -> Unit,
    private val expanded: MutableState<Boolean>,
    private val showDivider: Boolean,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeWith(composer, changed) {
        // Any tag other than 0 counts as the user's own post.
        if (tag == 0) {
            // The menu is closed before the action runs, so a dialog or removal started by the
            // action never has the menu still open over it.
            O2_2.q({ expanded.value = false; onReport() }, null, true, null, null, null, null, null, null, TextButtonLambda.labelReport, currentComposer, 0, 510)
        } else {
            O2_2.q({ expanded.value = false; onEdit() }, null, true, null, null, null, null, null, null, TextButtonLambda.labelEdit, currentComposer, 0, 510)
            // The divider only ever sits between Edit and Delete; a Report menu has a single item.
            if (showDivider) HorizontalDivider()
            O2_2.q({ expanded.value = false; onDelete() }, null, true, null, null, null, null, null, null, TextButtonLambda.labelDelete, currentComposer, 0, 510)
        }
    }
}
