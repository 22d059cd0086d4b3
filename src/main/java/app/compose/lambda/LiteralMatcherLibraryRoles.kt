package app.compose.lambda

/**
 * Kinds 2 and up of LiteralMatcher: a time parser's character-set and literal matchers (p6.q_2, h_2 and g_2 are its
 * R8 names). Moved here unchanged.
 */
private class LiteralMatcherLibraryRoles(val text: String, val kind: Int) {
    fun invoke(p1: Any?, p2: Any?): Any? {
        // Only kind 2 reads text as a set of characters; every other kind reads text as one
        // literal.
        when (kind) {
            // Matches a single character that is one of the given characters
            2 -> {
                // p1 must be the input String and p2 a Number holding the start position, or the
                // casts throw ClassCastException.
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
                // The comparison runs left to right and stops at the first character that differs.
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
