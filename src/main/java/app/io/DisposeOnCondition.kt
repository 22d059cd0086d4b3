/*
 * Keeps a single handle in the volatile field a, swapped atomically through handleUpdater.
 * tryRegister puts a fresh handle from D_2.b() into the empty slot, and awaitCondition calls
 * dispose when registration fails. dispose takes whatever handle the slot holds and calls d0 on
 * it.
 */
package app.io

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import app.coroutine.D_2
import app.coroutine.l0_2

class DisposeOnCondition {
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val handleUpdater: AtomicReferenceFieldUpdater<DisposeOnCondition, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                DisposeOnCondition::class.java,
                Any::class.java as Class<Any?>,
                "a",
            )
    }

    // Accessed through handleUpdater by its field name
    @JvmField
    @Volatile
    var a: Any? = null

    fun dispose() {
        // getAndSet lets only one of several concurrent dispose calls receive a given handle, so
        // d0 runs once for each stored handle.
        val handle = handleUpdater.getAndSet(this, null)
        if (handle == null) {
            return
        }

        (handle as l0_2).d0()
    }

    suspend fun awaitCondition(condition: () -> Boolean) {
        if (!tryRegister(condition)) {
            dispose()
        }
    }

    suspend fun tryRegister(condition: () -> Boolean): Boolean {
        val r = D_2.b()
        while (true) {
            if (handleUpdater.compareAndSet(this, null, r)) {
                if (condition()) {
                    r.N()
                    return true
                }
                return false
            } else {
                // Slot was cleared in between: try registering again
                if (handleUpdater.get(this) == null) {
                    continue
                }
                return false
            }
        }
    }
}
