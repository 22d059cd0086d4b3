/*
 * Adds removal to TransformIterator by delegating remove to the source iterator.
 */
package app.collections.transform

class MutableTransformIterator(private val src: MutableIterator<Any?>, src2Dest: (Any?) -> Any?) :
    TransformIterator(src, src2Dest), MutableIterator<Any?> {
    override fun remove() {
        src.remove()
    }
}
