package app.compose.lambda

import androidx.compose.runtime.Composer
import y0.p_2 as ComposerImpl
import kotlin.jvm.internal.Lambda
import app.common.support.A_2
import u0.p4_2

/**
 * The meaning of text depends on kind: a format argument for kind 0, raw text for kind 1, a set of
 * characters for kind 2, and an exact literal for any other value.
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
                        A_2.u(text), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            // Matches a single character that is one of the given characters
            2 -> {
                val input = p1 as String
                val position = (p2 as Number).toInt()
                // This checks that one character is available at position before it is read.
                p6.q_2.w(input, position, 1)
                val found = input[position]
                val chars = text
                val length = chars.length
                var i = 0
                var result: p6.h_2?
                while (true) {
                    if (i >= length) {
                        result = null
                        break
                    }
                    val candidate = chars[i]
                    if (candidate == found) {
                        // On a match, the result holds the next position, e.g. position 3 gives 4,
                        // and the matched character.
                        result = p6.h_2(position + 1, candidate)
                        break
                    }
                    i++
                }
                if (result == null) {
                    // If text is empty, no character can match, so this branch always throws.
                    throw p6.g_2(position, input, "expected one of `$chars` found $found")
                }
                return result
            }
            // Matches the exact literal
            else -> {
                val input = p1 as String
                val position = (p2 as Number).toInt()
                val literal = text
                // This checks that the whole literal fits in the input from position before any
                // character is compared, so the substring below stays in bounds.
                p6.q_2.w(input, position, literal.length)
                val length = literal.length
                var i = 0
                while (i < length) {
                    val expected = literal[i]
                    if (input[position + i] == expected) {
                        i++
                        continue
                    }
                    // The message shows the same number of input characters as the literal,
                    // starting at position.
                    val actual = input.substring(position, literal.length + position)
                    throw p6.g_2(position, input, "expected `$literal` found `$actual`")
                }
                // The next position is just past the literal, e.g. "ab" matched at 2 gives 4. An
                // empty literal matches without moving.
                return p6.h_2(literal.length + position, literal)
            }
        }
    }
}
