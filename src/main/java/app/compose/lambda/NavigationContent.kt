/*
 * Draws one of six fixed pieces of slot content into the Composer. Five branches pass the result
 * of i_2.I for a different constant number to p4_2.b, and one passes the auto-mirrored ArrowBack
 * icon, described as "Back", to g1_2.b. The variant is fixed at construction, and the companion
 * object holds one shared instance per variant.
 */
package app.compose.lambda

import E.i_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composer
import u0.g1_2
import u0.p4_2

/**
 * Slot content with text labels and a back icon; [variantIndex] selects which one is drawn.
 */
class NavigationContent(@JvmField val variantIndex: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the masked flags equal 2 and the composer reports
        // skipping. A changed value of 2 gives 2 and may skip, while 3 gives 3 and always draws.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (variantIndex) {
                0 -> p4_2.b(i_2.I(composer, 2132017353), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                1 -> g1_2.b(Icons.AutoMirrored.Filled.ArrowBack, "Back", null, 0L, composer, 48, 12)
                2 -> p4_2.b(i_2.I(composer, 2132017357), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                3 -> p4_2.b(i_2.I(composer, 2132017475), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                4 -> p4_2.b(i_2.I(composer, 2132017474), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                else -> p4_2.b(i_2.I(composer, 2132017809), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }

    companion object {
        @JvmField
        val firstVariant: NavigationContent = NavigationContent(0)
        @JvmField
        val secondVariant: NavigationContent = NavigationContent(1)
        @JvmField
        val thirdVariant: NavigationContent = NavigationContent(2)
        @JvmField
        val fourthVariant: NavigationContent = NavigationContent(3)
        @JvmField
        val fifthVariant: NavigationContent = NavigationContent(4)
        /**
         * Index 5 has no case of its own, so the else branch draws it.
         */
        @JvmField
        val sixthVariant: NavigationContent = NavigationContent(5)
    }
}
