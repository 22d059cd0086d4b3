package com.belvotra.control.controlclub

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.ClubPostSectionContent
import app.feed.ClubPostsViewModel
import app.feed.ReactionRow
import app.feed.TitleMessageContent
import com.belvotra.control.R
import app.feed.ClubReactionsScreen as ClubReactionsTopBar

/**
 * A post's reactions and comments. Subscribers can write a comment; everyone can delete their own
 * reactions and comments.
 */
@Composable
fun ClubReactionsScreen(viewModel: ClubPostsViewModel, runId: String?, onPremiumClick: () -> Unit) {
    // This screen works only when hosted by ClubReactionsActivity, and any other context fails
    // this cast.
    val activity = LocalContext.current as ClubReactionsActivity
    val state by viewModel.uiState.collectAsState()
    val currentUserId = state.currentUserId ?: ""
    Scaffold(topBar = { ClubReactionsTopBar(activity, 1)(currentComposer, 0) }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            item {
                state.publisher?.let { Text(it.fullName ?: "", Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                state.formattedPublishTimestamp?.let { Text(it, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.labelSmall) }
                state.publicDescription?.let { Text(it, Modifier.padding(16.dp)) }
            }
            itemsIndexed(state.reactionData) { index, reaction ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ReactionRow(state.reactionData, index, Modifier.weight(1f), currentUserId)
                    // Delete shows only on the current user's own reactions, and only when runId
                    // is known, because removal needs it.
                    if (reaction.userId == currentUserId && runId != null) {
                        IconButton(onClick = { viewModel.removeReaction(reaction.reactionId, runId) }) { Icon(Icons.Default.Delete, "Delete") }
                    }
                }
            }
            // A busy state counts here both while loading and while a comment is being sent.
            item { ClubPostSectionContent(0, state.showProgress || state.sendingComment)(this) }
            item {
                // Without a subscription the subscribe button replaces the comment field, whatever
                // displayTextField says.
                if (!state.hasSubscription) {
                    Button(onClick = onPremiumClick, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(stringResource(R.string.action_subscribe_now))
                    }
                } else if (state.displayTextField && runId != null) {
                    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        OutlinedTextField(state.commentText, viewModel::updateComment, Modifier.weight(1f))
                        // Send is disabled for blank text and while a comment is being sent, so
                        // one tap posts the comment once.
                        IconButton(
                            onClick = { viewModel.postComment(runId, state.commentText) },
                            enabled = state.commentText.isNotBlank() && !state.sendingComment,
                        ) { Icon(Icons.AutoMirrored.Filled.Send, "Send") }
                    }
                }
            }
        }
        // The dialog stays until clearError runs. Both dismissing and OK call it.
        val error = state.displayError
        if (error != null) {
            AlertDialog(
                onDismissRequest = viewModel::clearError,
                confirmButton = { TextButton(onClick = viewModel::clearError) { Text(stringResource(android.R.string.ok)) } },
                title = { TitleMessageContent(0, error)() },
                text = { TitleMessageContent(1, error)() },
            )
        }
    }
}
