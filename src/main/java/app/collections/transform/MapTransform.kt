/*
 * A function object whose mode picks its work: mode 0 rebuilds an entry through g_2, mode 1 maps
 * each list element, and any other mode defers to ModifierFactory.
 */
package app.collections.transform

import D5.g_2
import conversion.ModifierFactory

class MapTransform(private val owner: TransformMap, private val mode: Int) : (Any?) -> Any? {

    override operator fun invoke(o: Any?): Any? {
        return when (mode) {
            0 -> {
                // The cast is unchecked, so a non-entry argument in mode 0 throws
                // ClassCastException.
                val entry = o as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                g_2(owner.keyMapping.get(key), owner.valueMapping.get(value))
            }
            1 -> (o as List<*>).map((owner.elementTransform))
            else -> ModifierFactory.convertList(o as List<*>, owner.valueMapping, owner.elementTransform)
        }
    }
}
