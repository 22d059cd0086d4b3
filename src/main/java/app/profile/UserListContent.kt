/*
 * Lays out the profile screen as a LazyColumn: the header card, an actions item wired to
 * onRefresh, and, only on the viewer's own profile, a further item from b_2.l.
 */
package app.profile

import android.support.v4.media.session.b_2
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import com.belvotra.control.api.User

@Composable
fun UserListContent(
    state: ProfileUiState,
    onClick: () -> Unit,
    onStatusChange: (User) -> Unit,
    onFollowToggle: () -> Unit,
    onBlockClick: () -> Unit,
    onRefresh: () -> Unit,
    onUserChanged: (User) -> Unit,
) {
    LazyColumn {
        item {
            // The card's onUserChanged receives onStatusChange; this screen's onUserChanged goes
            // only to the last item.
            UserCardContent(
                state = state,
                onClick = onClick,
                onUserChanged = onStatusChange,
                onFollowToggle = onFollowToggle,
                onBlockClick = onBlockClick,
            )
        }
        item {
            UserActionsItem(
                state = state,
                action = onRefresh,
            )
        }
        if (state.isCurrentUser) {
            item {
                b_2.l(state, onUserChanged)
            }
        }
    }
}
