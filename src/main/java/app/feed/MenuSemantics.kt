/*
 * Provides three shared semantics blocks, each setting a fixed accessibility content description
 * for one menu: reaction, feed item or comment. The constructor is private, so only the companion
 * instances exist and every modifier reuses them.
 */
package app.feed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Semantics blocks that set the content description of the menus. */
internal class MenuSemantics private constructor(private val kind: Int) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(Semantics: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> Semantics.contentDescription = "Reaction menu"
            1 -> Semantics.contentDescription = "Feed item menu"
            else -> Semantics.contentDescription = "Comment menu"
        }
    }

    companion object {
        @JvmField val REACTION_MENU = MenuSemantics(0)
        @JvmField val FEED_ITEM_MENU = MenuSemantics(1)
        @JvmField val COMMENT_MENU = MenuSemantics(2)
    }
}
