/*
 * Adds the subscription screen's rows to a lazy list in a fixed order: header, club post section,
 * subscription actions and a status section. A details section follows only when an active
 * subscription is known.
 */
package allenor.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.actions.SubscriptionActionsContent
import app.feed.ClubPostSectionContent
import app.settings.SubscriptionInfo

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
            // Inside run, this is the content object, so the item scope is saved first to serve as
            // the receiver of its Content extension.
            val scope = this
            ListItemContent(
                showDivider = isPremium,
                index = index,
            ).run { scope.Content() }
        }
        item {
            ClubPostSectionContent(2, isPremium)(this)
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
            val scope = this
            SectionContent(variant = 0, state = state).run { scope.Content() }
        }
        // A null state or an inactive subscription leaves the details row out entirely.
        if (state != null && state.subscriptionActive) {
            item {
                val scope = this
                SectionContent(variant = 1, state = state).run { scope.Content() }
            }
        }
    }

}
