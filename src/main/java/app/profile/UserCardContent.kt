/*
 * Draws the profile header card: avatar, name with a flag emoji, club, badge and follow status,
 * then per-user content and, on other people's profiles, follow and block controls. All data comes
 * from ProfileUiState, and user actions go to the caller's lambdas. Controls that change state are
 * disabled while inProgress is true.
 */
package app.profile

import android.support.v4.media.session.b_2
import app.theme.ButtonBorderColor
import com.belvotra.control.R
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.belvotra.control.api.FollowStatus
import com.belvotra.control.api.User
import java.util.Locale
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedCard
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

@Composable
fun LazyItemScope.UserCardContent(
    state: ProfileUiState,
    onClick: () -> Unit,
    onUserChanged: (User) -> Unit,
    onFollowToggle: () -> Unit,
    onBlockClick: () -> Unit,
) {
    OutlinedCard(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(modifier = Modifier.padding(16.dp)) {
            // The avatar is the card's click target for onClick. It receives the user and the
            // access token, and either may be null.
            u0_2.k(Modifier.size(80.dp).clickable { onClick() }, state.user, state.accessToken)
            Column(modifier = Modifier.padding(16.dp, 8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // An empty or missing full name falls back to the nameless string resource.
                    Text(
                        text = state.user?.fullName?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.nameless),
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                    )
                    // Country code turned into a regional-indicator flag emoji
                    val flag = run {
                        // With no country the result is an empty string, so the flag Text still
                        // renders but shows nothing.
                        state.user?.country?.let {
                            (fun(it2: String): String {
                                // Locale stores the country code in upper case, so "se" and "SE"
                                // both read as SE here.
                                val loc = Locale("en", it2)
                                // Each of the first two letters is shifted from 'A' onto 127462,
                                // the regional indicator A. For SE, 'S' gives 127462 + 18 = 127480
                                // and 'E' gives 127466, and the two render together as a flag. The
                                // code needs at least two characters.
                                return String(Character.toChars(loc.country[0].code - 'A'.code + 127462)) + String(
                                    Character.toChars(loc.country[1].code - 'A'.code + 127462))
                            }).invoke(it)
                        }
                            ?: ""
                    }
                    Text(
                        text = flag,
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                state.user?.clubName?.let { Text(text = it, style = MaterialTheme.typography.titleSmall) }
                // Shown only when isAlleNorUser is exactly true; a null user or null flag hides
                // it.
                if (state.user?.isAlleNorUser == true) {
                    b_2.k(Modifier.padding(vertical = 8.dp))
                }
                // The label appears only for FOLLOWING; any other status, or null, shows nothing.
                if (state.user?.followeeStatus == FollowStatus.FOLLOWING) {
                    Text(
                        text = stringResource(R.string.following),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
        val user = state.user
        if (user != null) {
            // Runs for every loaded user, own profile included, with onUserChanged as its
            // callback.
            b_2.c(user, onUserChanged)
        }
        if (user != null) {
            // Follow and block controls are hidden on the viewer's own profile.
            if (!state.isCurrentUser) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // It receives !state.inProgress, the same enablement the block button below
                    // uses.
                    b_2.b(user, !state.inProgress, onFollowToggle)
                    // Beside the follow control on other runners' profiles, the block button
                    // opens the report dialog.
                    OutlinedButton(
                        onClick = onBlockClick,
                        modifier = Modifier.width(150.dp),
                        enabled = !state.inProgress,
                        border = BorderStroke(2.dp, ButtonBorderColor)
                    ) {
                        Text(text = stringResource(R.string.block))
                    }
                }
            }
        }
    }
}
