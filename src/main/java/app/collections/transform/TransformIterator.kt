/*
 * Iterates a source iterator and applies the src2Dest function to each element as next is called.
 */
package app.collections.transform

open class TransformIterator : Iterator<Any?> {
    constructor(src: Iterator<*>, src2Dest: (Any?) -> Any?) {
        // This is the only constructor, and it always sets kind to 0, so next always takes the
        // mapping branch.
        this.kind = 0
        this.current = src
        this.extra = src2Dest
    }

    // 0: maps each element, 1: walks a tree depth-first, 2: iterates a transforming sequence
    private val kind: Int
    private var current: Iterator<*>
    /**
     * The function is stored as Any?, so next must cast it back before calling it.
     */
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
            else -> throw IllegalStateException("TransformIterator kind $kind")
        }
    }
}
