/*
 * A leaf tag whose depth is one more than its parent's, so top level is 1.
 */
package app.markup.tag

import app.markup.StringSlice

data class EmptyTag(
    val name: StringSlice,
    val parent: OpenTag?
) : Tag() {
    override val depth = (parent?.depth ?: 0) + 1
}
