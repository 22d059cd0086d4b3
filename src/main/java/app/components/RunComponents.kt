package app.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.mainscreen.ItemCardContent
import app.share.screens.composeWith

/**
 * Pieces of the run cards that the cards' compiled-form lambdas call.
 */
object RunComponents {
    /** The cloud-off mark of a run whose sync failed, built on first use. */
    @JvmField
    var cloudOffIcon: ImageVector? = null

    /** The course distance with the pace on a pill in the pace's colour (packed Compose colour). */
    @JvmStatic
    fun paceBadge(distance: String, pace: String, color: Long, composer: Composer, changed: Int) = composeWith(composer, 0) {
        // The colour arrives as a packed Compose value, so its bits are reinterpreted as a ULong
        // rather than converted as a number.
        ItemCardContent(distance, pace, Color(color.toULong()))
    }
}
