package allenor.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.actions.SubscriptionActionsContent
import app.feed.ClubPostSectionContent
import app.settings.SubscriptionInfo

/**
 * Builds the list in fixed order: header, club section, actions, status messages, then details
 * when active.
 */
class AlleNorListContent(
    val state: SubscriptionInfo?,
    val isPremium: Boolean,
    val index: Int,
    val topContent: () -> Unit,
    val middleContent: () -> Unit,
    val bottomContent: () -> Unit
) {

    fun LazyListScope.Content() {
        item {
            ListItemContent(
                showDivider = isPremium,
                index = index,
            ).run { Content() }
        }
        item {
            ClubPostSectionContent(2, isPremium).run { Content() }
        }
        item {
            SubscriptionActionsContent(
                isPremium,
                topContent,
                index,
                middleContent,
                bottomContent,
            ).run { Content() }
        }
        item {
            // Always added; it shows nothing when the state is null or has neither expiry nor
            // billing messages.
            SectionContent(variant = 0, state = state).run { Content() }
        }
        // The details row is added only for an active subscription, so null or inactive states
        // leave the list one item shorter.
        if (state != null && state.isActive) {
            item {
                SectionContent(variant = 1, state = state).run { Content() }
            }
        }
    }

}
