package app.feed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import app.auth.AuthenticationUiState
import app.analytics.AuthState
import app.billing.PaywallUiState
import app.settings.SettingsViewModel
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R
import com.belvotra.control.api.FeedItem
import com.belvotra.control.api.ReactionCount
import util.toEms

/** A post's number of comments. */
@Composable
fun CommentCountLabel(count: Int) {
    Text("\uD83D\uDCAC $count")
}

/** A reaction's emoji and count; bold when the user gave it. */
@Composable
fun ReactionCountLabel(feedItem: FeedItem, reaction: ReactionCount) {
    val weight = if (feedItem.hasUsersReaction(reaction.reaction)) FontWeight.Bold else FontWeight.Normal
    Text("${reaction.reaction.toEms()} ${reaction.reactionCount}", fontWeight = weight)
}

/** The emojis to react with; picking one closes the menu. */
@Composable
fun ColumnScope.FeedItemMenuContent(onReactionClick: (ReactionCount) -> Unit, state: MutableState<Boolean>, feedItem: FeedItem, index: Int) {
    // Every code in reactionEmojiCodes gets an entry, whether or not the post already has that
    // reaction.
    for (code in reactionEmojiCodes) {
        // The menu closes before the callback runs. A reaction with no count on the post yet is
        // passed with count 0.
        DropdownMenuItem(text = { Text(code.toEms()) }, onClick = {
            state.value = false
            onReactionClick(ReactionCount(code, feedItem.reactionCounts.firstOrNull { it.reaction == code }?.reactionCount ?: 0))
        })
    }
}

/** The account button's label: the signed-in user's name, or signing in. */
@Composable
fun AccountButtonContent(uiState: AuthenticationUiState, index: Int) {
    // Every status other than AUTHENTICATED shows the sign-in label.
    Text(if (uiState.status == AuthState.AUTHENTICATED) uiState.username else stringResource(R.string.sign_in))
}

/** The subscription button's label: the subscription, or subscribing. */
@Composable
fun PaywallButtonContent(paywallState: PaywallUiState, viewModel: SettingsViewModel) {
    // Only hasActiveEntitlement picks the label.
    Text(stringResource(if (paywallState.hasActiveEntitlement()) R.string.settings_total_control else R.string.action_subscribe_now))
}
