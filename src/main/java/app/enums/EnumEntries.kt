/*
 * Presents an enum's entries array as a read-only list, where membership and index lookups use the
 * element's ordinal instead of scanning.
 */
package app.enums

import app.enums.a

/**
 * Read-only list view over an enum's entries array; lookups go through the element's ordinal.
 */
class EnumEntries<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractList<T>(),
    a<T>,
    java.io.Serializable {

    override val size: Int
        get() = entries.size

    /**
     * The identity check rejects a constant whose ordinal is out of range or names a different
     * entry.
     */
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override fun get(index: Int): T {
        val entries = entries

        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }

        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each constant sits at exactly one ordinal, so the last index equals the first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
