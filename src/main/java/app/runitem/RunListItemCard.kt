package app.runitem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.mainscreen.ItemClickAction
import app.mainscreen.RunListItemModel
import app.runlist.RunListItemComposables

/**
 * One run of the list: the card with its menu (post to the club, edit tags, delete).
 */
@Composable
fun RunListItemCard(
    item: RunListItemModel,
    showAction: Boolean,
    isLoading: Boolean,
    isError: Boolean,
    onEditTags: () -> Unit,
    onDelete: () -> Unit,
    onPost: () -> Unit,
    onOpen: ItemClickAction,
) {
    // Arguments pass by position: onEditTags, onDelete and onPost fill the callee's showDivider,
    // onRetry and onDismiss.
    RunListItemComposables.runListItem(item, isLoading, isError, showAction, onEditTags, onDelete, onPost, onOpen, currentComposer, 0)
}
