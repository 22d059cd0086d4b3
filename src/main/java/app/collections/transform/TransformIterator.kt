package app.collections.transform

import Ha.h_2
import i2.a0_2
import ta.k

/**
 * One class serves three shapes, chosen by constructor through kind. The meaning of extra depends
 * on kind.
 */
open class TransformIterator : Iterator<Any?> {
    constructor(src: Iterator<*>, src2Dest: (Any?) -> Any?) {
        this.kind = 0
        this.current = src
        this.extra = src2Dest
    }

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

    // 0: maps each element, 1: walks a tree depth-first, 2: iterates a transforming sequence
    private val kind: Int
    private var current: Iterator<*>
    private val extra: Any?

    final override fun hasNext() = current.hasNext()
    final override fun next(): Any? {
        return when (kind) {
            0 -> {
                val src = current.next()
                @Suppress("UNCHECKED_CAST")
                val s2d = extra as (Any?) -> Any?
                s2d(src)
            }
            // Depth-first walk: when an element yields a non-empty iterator, the current iterator
            // is pushed and the children are visited next. The element itself is always returned
            // before its children.
            1 -> {
                val element = current.next()
                val elementIter = a0_2.T(element) as Iterator<*>?
                @Suppress("UNCHECKED_CAST")
                val stack = extra as ArrayList<Iterator<*>>
                if (elementIter != null && elementIter.hasNext()) {
                    stack.add(current)
                    current = elementIter
                } else {
                    // After a leaf, pops back up through every exhausted parent so hasNext
                    // reflects the next pending sibling. With an empty stack, the root iterator is
                    // left exhausted.
                    while (!current.hasNext() && stack.isNotEmpty()) {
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
