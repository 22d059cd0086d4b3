/*
 * Exposes a MutableSet of V over a set of K: add, remove and the bulk operations convert with
 * destToSrc before reaching src, and iteration converts back with srcToDest.
 */
package app.collections.transform

import conversion.ModifierFactory

class TransformSet<K, V>(
    private val src: MutableSet<K>,
    private val srcToDest: (K?) -> V?,
    private val destToSrc: (V?) -> K?
) : TransformCollection<K, V>(src, srcToDest, destToSrc), MutableSet<V?> {
    override fun add(element: V?) = src.add(destToSrc(element))

    /**
     * The bulk operations pass both functions to ModifierFactory.convertCollection and hand its
     * result to the source set.
     */
    override fun addAll(elements: Collection<V?>) = src.addAll(ModifierFactory.convertCollection(elements, destToSrc, srcToDest))

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): MutableIterator<V?> =
        MutableTransformIterator(src.iterator(), srcToDest as (Any?) -> Any?) as MutableIterator<V?>
    override fun remove(element: V?) = src.remove(destToSrc(element))

    override fun removeAll(elements: Collection<V?>)
        = src.removeAll(ModifierFactory.convertCollection(elements, destToSrc, srcToDest))

    override fun retainAll(elements: Collection<V?>)
        = src.retainAll(ModifierFactory.convertCollection(elements, destToSrc, srcToDest))

    override fun clear() = src.clear()
}
