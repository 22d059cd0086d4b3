/*
 * Suspend block that acts only once T.a_2.j() equals the current value of T.d. When it does, it
 * passes every entry of the list held in V to W.b().b, then removes from U each key that differs
 * from the Y of T.d's current value. When the states differ, nothing happens.
 */
package K3

import S.A0_2
import kotlinx.coroutines.CoroutineScope
import y0.S0_2

public class B_2(
    @JvmField val T: A0_2,
    @JvmField val U: MutableMap<Any?, Any?>,
    @JvmField val V: S0_2,
    @JvmField val W: i_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val savedStateHandle = T.a_2
        val destinationStateFlow = T.d
        // Only clean up once the current state has reached the target state
        if (savedStateHandle.j() == destinationStateFlow.value) {
            val destinations = V.value as List<I3.j_2>
            val it = destinations.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                W.b().b(entry)
            }
            // Keys are copied into a separate map first and removed afterwards, so U is not
            // changed while its entry iterator is still walking it.
            val destinationIds = LinkedHashMap<Any?, Any?>()
            val entriesIterator = U.entries.iterator()
            while (entriesIterator.hasNext()) {
                val entry = entriesIterator.next()
                if (entry.key != (destinationStateFlow.value as I3.j_2).Y) {
                    destinationIds.put(entry.key, entry.value)
                }
            }
            val removeIterator = destinationIds.entries.iterator()
            while (removeIterator.hasNext()) {
                val entry = removeIterator.next()
                U.remove(entry.key)
            }
        }
    }
}
