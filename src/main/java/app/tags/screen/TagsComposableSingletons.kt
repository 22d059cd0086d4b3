package app.tags.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.share.screens.composeWith
import com.belvotra.control.R

/** The fixed pieces of the tags screen: bar title and icons, button labels, picker title. */
object TagsComposableSingletons {
    @JvmField
    val title: (Composer, Int) -> Unit = { c, changed -> composeWith(c, changed) { Text(stringResource(R.string.tags_title)) } }

    @JvmField
    val closeIcon: (Composer, Int) -> Unit = { c, changed -> composeWith(c, changed) { Icon(Icons.Filled.Close, "Close") } }

    @JvmField
    val deleteIcon: (Composer, Int) -> Unit = { c, changed -> composeWith(c, changed) { Icon(Icons.Filled.Delete, "Delete") } }

    @JvmField
    val colorDialogTitle: (Composer, Int) -> Unit = { c, changed -> composeWith(c, changed) { Text(stringResource(R.string.tags_color)) } }

    @JvmField
    val addTagButtonContent: (RowScope, Composer, Int) -> Unit = { _, c, changed ->
        composeWith(c, changed) {
            // The content description is null because the text next to the icon already names the
            // action.
            Icon(Icons.Filled.Add, null)
            Text(stringResource(R.string.tags_add))
        }
    }

    @JvmField
    val saveButtonContent: (RowScope, Composer, Int) -> Unit = { _, c, changed -> composeWith(c, changed) { Text(stringResource(R.string.tags_save)) } }
}
