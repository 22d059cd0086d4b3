package android.support.v4.media.session

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.AuthenticationUiState
import app.feed.ClubPostSectionContent
import app.feed.FeedListLambda
import app.feed.FeedState
import app.feed.FollowType
import com.belvotra.control.api.FeedItem
import app.profile.ProfileActionLambda
import app.profile.ProfileUiState
import app.profile.ScreenContentLambda
import app.profile.TextButtonLambda
import app.theme.AccentColor
import com.belvotra.control.R
import com.belvotra.control.api.FollowStatus
import com.belvotra.control.api.User
import com.belvotra.control.controlclub.UserListActivity
import com.belvotra.control.profile.ProfileActivity

/**
 * A merged class: the app's own composables of the profile, and library helpers that share the name.
 */
object b_2 {
    /** Compose UI's Modifier.alpha. */
    @JvmStatic fun s(modifier: Modifier, alpha: Float) = modifier.alpha(alpha)

    /** The badge of a "Total Control" subscriber. */
    @Composable
    fun k(modifier: Modifier) {
        Text("TOTAL CONTROL", modifier, color = AccentColor, style = MaterialTheme.typography.labelMedium)
    }

    /** The user's numbers: posts (opened through [onOpenPosts]), followers and followed users. */
    @Composable
    fun c(user: User, onOpenPosts: (User) -> Unit) {
        val context = LocalContext.current
        // Both user lists open the same activity. The list type travels as the enum constant's
        // name, so renaming a FollowType constant changes the extra the activity receives.
        val openList = { type: FollowType ->
            context.startActivity(Intent(context, UserListActivity::class.java)
                .putExtra("com.belvotra.control.USER_ID", user.userId)
                .putExtra("com.belvotra.control.USER_LIST_TYPE", type.name))
        }
        // SpaceAround gives the three columns equal space, with half a gap at each end.
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceAround) {
            Column(Modifier.clickable { onOpenPosts(user) }, horizontalAlignment = Alignment.CenterHorizontally) {
                // The posts column shows numberOfRuns as its count.
                Text("${user.numberOfRuns}", style = MaterialTheme.typography.titleMedium)
                ScreenContentLambda.POSTS_TEXT(currentComposer, 0)
            }
            Column(Modifier.clickable { openList(FollowType.FOLLOWERS) }, horizontalAlignment = Alignment.CenterHorizontally) {
                Text("${user.numberOfFollowers}", style = MaterialTheme.typography.titleMedium)
                ScreenContentLambda.FOLLOWERS_TEXT(currentComposer, 0)
            }
            Column(Modifier.clickable { openList(FollowType.FOLLOWEES) }, horizontalAlignment = Alignment.CenterHorizontally) {
                Text("${user.numberOfFollowees}", style = MaterialTheme.typography.titleMedium)
                ScreenContentLambda.FOLLOWING_TEXT(currentComposer, 0)
            }
        }
    }

    /** Follow or unfollow the user shown. */
    @Composable
    fun b(user: User, enabled: Boolean, onFollowToggle: () -> Unit) {
        // While enabled is false, the button ignores taps.
        Button(onClick = onFollowToggle, enabled = enabled) {
            // Every status other than NOT_FOLLOWING shows Unfollow.
            Text(stringResource(if (user.followStatus == FollowStatus.NOT_FOLLOWING) R.string.follow else R.string.unfollow))
        }
    }

    /** The signed-in user's cloud sync switch; [action] reloads the profile. */
    @Composable
    fun m(state: ProfileUiState, action: () -> Unit) {
        // For any other user's profile nothing is drawn.
        if (!state.isCurrentUser) return
        // The cast throws ClassCastException when this is shown outside a ProfileActivity.
        val activity = LocalContext.current as ProfileActivity
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Tapping the label reloads the profile. It does not toggle the switch.
            Column(Modifier.weight(1f).clickable { action() }) {
                Text(stringResource(R.string.cloud_sync), style = MaterialTheme.typography.titleMedium)
                // The last-updated line is left out while its value is null.
                state.cloudSyncLastUpdated?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
            }
            // The switch draws state.cloudSyncEnabled and only hands the new value to the
            // activity, so it moves once the state changes.
            Switch(state.cloudSyncEnabled, { ProfileActionLambda(activity, 4)(it) })
        }
    }

    /**
     * The signed-in user's own settings: editing the name and club (saved through [onSave]), logging
     * out and deleting the account.
     */
    @Composable
    fun l(state: ProfileUiState, onSave: (User) -> Unit) {
        val activity = LocalContext.current as ProfileActivity
        // Nothing is drawn until the state holds a user.
        val user = state.user ?: return
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            if (state.editing) {
                // The fields show the user's values from state, with null shown as empty, so typed
                // text appears only after the activity's handler updates that state.
                OutlinedTextField(user.fullName ?: "", { ProfileActionLambda(activity, 0)(it) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.full_name)) })
                OutlinedTextField(user.clubName ?: "", { ProfileActionLambda(activity, 1)(it) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.club_name)) })
                user.userSettings?.let { settings ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.profile_hidden_setting), Modifier.weight(1f))
                        // Turning the hidden setting off also calls showProfile, after the changed
                        // settings are handed on.
                        Switch(settings.profileIsHidden, { ProfileActionLambda(activity, 2)(settings.copy(profileIsHidden = it)); if (!it) activity.showProfile() })
                    }
                }
                // Save is disabled while a request is in progress, so a second tap does nothing
                // until it ends.
                Button(onClick = { onSave(user) }, enabled = !state.inProgress) { Text(stringResource(R.string.save)) }
            } else {
                TextButton(onClick = { activity.viewModel.edit() }) { Text(stringResource(R.string.edit_profile)) }
            }
            TextButton(onClick = { activity.logout() }, content = { TextButtonLambda.LOGOUT_BUTTON_CONTENT(this, currentComposer, 0) })
            // Plain remember keeps the flag across recomposition but not across a configuration
            // change.
            val confirmDelete = remember { mutableStateOf(false) }
            TextButton(onClick = { confirmDelete.value = true }, content = { TextButtonLambda.DELETE_BUTTON_TEXT(this, currentComposer, 0) })
            if (confirmDelete.value) {
                // Both buttons and a dismiss request clear the flag. Confirm clears it before
                // deleteAccount runs.
                AlertDialog(
                    onDismissRequest = { confirmDelete.value = false },
                    text = { Text(stringResource(R.string.delete_account_question)) },
                    confirmButton = { TextButton(onClick = { confirmDelete.value = false; activity.deleteAccount() }) { Text(stringResource(R.string.delete)) } },
                    dismissButton = { TextButton(onClick = { confirmDelete.value = false }) { Text(stringResource(android.R.string.cancel)) } },
                )
            }
        }
    }

    /**
     * The club feed: the account and search buttons over the posts' cards, and a progress row while
     * the next page loads. The callbacks are the main screen's, in the order the feed hands them on.
     */
    @Composable
    fun a(
        listState: LazyListState,
        feedState: FeedState,
        authState: AuthenticationUiState,
        onAccount: () -> Any,
        onSearch: () -> Any,
        onUserTap: (Any?) -> Unit,
        onMapTap: (FeedItem, Any?) -> Unit,
        onRefresh: () -> Any,
        onDelete: (Any?) -> Unit,
        onEdit: (Any?) -> Unit,
        onReact: (FeedItem, Any?) -> Unit,
        onReactions: (Any?) -> Unit,
        onCompare: (FeedItem) -> Unit,
    ) {
        val feedItems = feedState.feedItems
        LazyColumn(state = listState) {
            item {
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { onAccount() }) { Text(stringResource(R.string.profile)) }
                    Spacer(Modifier.weight(1f))
                    TextButton(onClick = { onRefresh() }) { Text(stringResource(R.string.common_reload)) }
                    TextButton(onClick = { onSearch() }) { Text(stringResource(R.string.DiscoverTitle)) }
                }
            }
            // The list holds one item per feed entry plus the header and the progress row, so 10
            // posts give 12 items. onCompare receives the item cast to FeedItem; any other type
            // throws ClassCastException.
            items(feedItems.size) { index ->
                FeedListLambda(feedItems, authState, onUserTap, onMapTap, onEdit, onDelete, onReact, { onCompare(it as FeedItem) }, onReactions)
                    .invoke(this, index, currentComposer, 0)
            }
            // The last row is always in the list, and showProgress is passed to it.
            item { ClubPostSectionContent(0, feedState.showProgress)(this) }
        }
    }
}
