/*
 * An open tag with its parent chain. reopen copies the name and parent and marks that children
 * were seen.
 */
package app.markup.tag

import app.markup.StringSlice

data class OpenTag(
    val name: StringSlice,
    val parent: OpenTag?,
    val seenChildren: Boolean
) : Tag() {
    override val depth = (parent?.depth ?: 0) + 1

    companion object {
        fun reopen(tag: OpenTag) = OpenTag(tag.name, tag.parent, true)
    }
}
