package app.runlist

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.mainscreen.ErrorStateContent
import app.mainscreen.ItemClickAction
import app.mainscreen.RunListItemModel
import app.share.screens.composeWith

/**
 * The run card of the list and its thumbnail, in the compiled form that the card's lambdas call.
 */
object RunListItemComposables {

    /**
     * The card of one run: dimmed with a spinner while it syncs, with a cloud-off mark when its
     * sync failed.
     */
    @JvmStatic
    fun runListItem(
        state: RunListItemModel,
        isLoading: Boolean,
        isError: Boolean,
        showAction: Boolean,
        showDivider: () -> Unit,
        onRetry: () -> Unit,
        onDismiss: () -> Unit,
        onAction: ItemClickAction,
        composer: Composer,
        changed: Int,
    ) {
        // The key identifies this group to the Compose runtime. It must stay the same for the
        // group to be matched across recompositions.
        val restartable = composer.startRestartGroup(-1521707331)
        ErrorStateContent(isLoading, isError, onAction, changed, state, showAction, onDismiss, showDivider, onRetry)
            .invoke(restartable, changed)
        // endRestartGroup returns null when nothing read here can change. Otherwise the registered
        // lambda recomposes this card alone with the same arguments.
        restartable.endRestartGroup()?.updateScope(
            ErrorStateContent(state, isLoading, isError, showAction, showDivider, onRetry, onDismiss, onAction, changed)
        )
    }

    /**
     * The run's map thumbnail, or an empty area when the run has none.
     */
    @JvmStatic
    fun thumbnail(path: String?, modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer, 0) {
        // Keyed on path, so decoding reruns only when the path changes. A null path or an
        // undecodable file gives null, which shows the placeholder.
        val bitmap = remember(path) { path?.let { BitmapFactory.decodeFile(it) } }
        if (bitmap != null) {
            Image(bitmap.asImageBitmap(), null, modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            Box(modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant))
        }
    }
}
