/*
 * Draws one of four text-button labels inside a RowScope, each branch handing a string to p4_2.b.
 * Three branches take that string from i_2.I with a constant number, and one uses a literal
 * string. The companion object's four shared instances reach every branch.
 */
package app.compose.lambda

import E.i_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import u0.p4_2

/**
 * Label content for text buttons; [variantIndex] selects which label is drawn.
 */
class TextButtonContent(@JvmField val variantIndex: Int) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The body is skipped only when changed masked by 0x51 equals 16 and the composer is
        // skipping. A changed value of 0x10 gives 16 and may skip, while 0x11 gives 0x11 and
        // draws.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (variantIndex) {
                0 -> p4_2.b(i_2.I(composer, 2132017330), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                1 -> p4_2.b(i_2.I(composer, 2132017492), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                // Unlike the other branches, this one passes 6 rather than 0 in the argument after
                // the composer.
                2 -> p4_2.b("www.map-archive.example", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                else -> p4_2.b(i_2.I(composer, 2132017330), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }

    companion object {
        @JvmField
        val firstVariant: TextButtonContent = TextButtonContent(0)
        @JvmField
        val secondVariant: TextButtonContent = TextButtonContent(1)
        @JvmField
        val thirdVariant: TextButtonContent = TextButtonContent(2)
        /**
         * Index 3 falls to the else branch, which passes the same constant to i_2.I as variant 0.
         */
        @JvmField
        val fourthVariant: TextButtonContent = TextButtonContent(3)
    }
}
