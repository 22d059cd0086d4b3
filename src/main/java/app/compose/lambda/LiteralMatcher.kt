package app.compose.lambda

import androidx.compose.runtime.Composer
import y0.p_2 as ComposerImpl
import kotlin.jvm.internal.Lambda
import util.toEms
import u0.p4_2

/**
 * The meaning of text depends on kind: a format argument for kind 0, raw text for kind 1, a set of
 * characters for kind 2, and an exact literal for any other value (kinds 2 and up, a time parser's,
 * are in LiteralMatcherLibraryRoles.kt).
 */
class LiteralMatcher(
    @JvmField val text: String,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Text from a formatted string resource
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    p4_2.b(
                        E.i_2.H(2132017352, arrayOf<Any?>(text), composer), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    p4_2.b(
                        text.toEms(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
