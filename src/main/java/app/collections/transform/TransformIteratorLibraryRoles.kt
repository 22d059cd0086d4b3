package app.collections.transform

import Ha.h_2
import i2.a0_2
import ta.k

// The two other shapes of TransformIterator, moved here unchanged: androidx.core's TreeIterator (kind 1) and the
// iterator of Kotlin's TransformingSequence (kind 2), under R8 names. Nothing in the app builds them. Kept out of
// the build.
private class TransformIteratorLibraryRoles : Iterator<Any?> {
    /**
     * Kind 1 starts with an empty stack, and current is the root's iterator.
     */
    constructor(root: h_2) {
        this.kind = 1
        this.extra = ArrayList<Iterator<*>>()
        this.current = root
    }

    constructor(source: k) {
        this.kind = 2
        this.extra = source
        // The sequence's transform is read on every next call rather than captured here.
        this.current = source.b.iterator()
    }

    private val kind: Int
    private var current: Iterator<*>
    private val extra: Any?

    override fun hasNext() = current.hasNext()
    override fun next(): Any? {
        return when (kind) {
            // Depth-first walk: when an element yields a non-empty iterator, the current iterator
            // is pushed and the children are visited next. The element itself is always returned
            // before its children.
            1 -> {
                val element = current.next()
                // An element whose iterator is null or empty has no children.
                val elementIter = a0_2.T(element) as Iterator<*>?
                @Suppress("UNCHECKED_CAST")
                val stack = extra as ArrayList<Iterator<*>>
                // Example: the root yields A and B, and A yields a1 and a2. Then next returns A,
                // a1, a2, B.
                if (elementIter != null && elementIter.hasNext()) {
                    stack.add(current)
                    current = elementIter
                } else {
                    // After a leaf, pops back up through every exhausted parent so hasNext
                    // reflects the next pending sibling. With an empty stack, the root iterator is
                    // left exhausted.
                    while (!current.hasNext() && stack.isNotEmpty()) {
                        // The most recently pushed iterator is taken first, so each parent resumes
                        // where it was left.
                        current = stack.last()
                        stack.removeLast()
                    }
                }
                element
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val self = extra as k
                val transform = self.c as (Any?) -> Any?
                val src = current.next()
                transform(src)
            }
        }
    }
}
