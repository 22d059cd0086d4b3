/*
 * Wraps b_2.m as a lazy-list item, passing it the profile state and action.
 */
package app.profile

import android.support.v4.media.session.b_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.UserActionsItem(
    state: ProfileUiState,
    action: () -> Unit,
) {
    b_2.m(state, action)
}
