package app.feed

import r1.t_2
import r1.v_2

/** Semantics blocks that set the content description of the menus. */
internal class MenuSemantics private constructor(private val kind: Int) : Function1<v_2, Unit> {
    /**
     * The description lets accessibility services announce which menu this is.
     */
    override fun invoke(Semantics: v_2) {
        when (kind) {
            0 -> t_2.d(Semantics, "Reaction menu")
            1 -> t_2.d(Semantics, "Feed item menu")
            else -> t_2.d(Semantics, "Comment menu")
        }
    }

    /**
     * One shared instance per menu, so no new object is built on each recomposition.
     */
    companion object {
        @JvmField val REACTION_MENU = MenuSemantics(0)
        @JvmField val FEED_ITEM_MENU = MenuSemantics(1)
        @JvmField val COMMENT_MENU = MenuSemantics(2)
    }
}
