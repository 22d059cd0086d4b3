/*
 * ViewModel that keeps one UUID stable across recreation by storing it in the W_2 handle under key
 * T. When cleared, it passes that UUID to the I0.d_2 held weakly in saveableStateHolderRef, then
 * clears the reference.
 */
package K3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.W_2
import java.lang.ref.WeakReference
import java.util.UUID

public class a(handle: W_2) : ViewModel() {
    @JvmField val T: String = "SaveableStateHolder_BackStackEntryKey"
    @JvmField val U: UUID

    /**
     * Must be assigned before onCleared runs, because reading an unassigned lateinit property
     * throws.
     */
    public lateinit var saveableStateHolderRef: WeakReference<I0.d_2>

    init {
        // Reuse the id stored in the handle, or create and store a new one
        val stateMap = handle.a
        val savedValue = try {
            stateMap.get(T)
        } catch (e: ClassCastException) {
            stateMap.remove(T)
            // A value of the wrong type is dropped from stateMap and handle.d, but if handle.c
            // also held an entry for the key, a new ClassCastException is thrown.
            if (handle.c.remove(T) != null) {
                throw ClassCastException()
            }
            handle.d.remove(T)
            null
        }

        // A missing or dropped value yields a random UUID, written back through handle.b so a
        // later instance with the same handle reuses it.
        var uuid = savedValue as UUID?
        if (uuid == null) {
            uuid = UUID.randomUUID()
            handle.b(uuid, T)
        }
        U = uuid
    }

    override fun onCleared() {
        super.onCleared()
        val strongRef = saveableStateHolderRef.get()
        if (strongRef != null) {
            strongRef.d(U)
        }
        saveableStateHolderRef.clear()
    }
}
