/*
 * Presents a source entry through conversion functions, and setValue writes back through valueTr.
 */
package app.collections.transform

@Suppress("UNCHECKED_CAST")
class TransformEntry<K, C, V>(private val src: MutableMap.MutableEntry<K, C>,
                    private val keyTr: (K) -> C?,
                    private val resultTr: (C?) -> V?,
                    private val valueTr: (V?) -> C?) : Map.Entry<K, V> {
    override val key: K get() = keyTr(src.key) as K
    override val value: V get() = resultTr(src.value) as V

    fun setValue(newValue: V): V {
        // The previous source value is passed through resultTr before it is returned, so callers
        // see it in transformed form.
        val result = src.setValue(valueTr(newValue) as C)

        return resultTr(result) as V
    }

}
