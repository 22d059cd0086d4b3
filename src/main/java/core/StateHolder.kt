/*
 * Keeps the latest Snapshot in a StateStore that starts at Snapshot.INITIAL and wraps content
 * through snapshotFactory; updateClass forwards each update, and currentSnapshot wraps the store's
 * current value.
 */
package core

import requests.RequestManager
import snapshot.Snapshot
import store.StateStore

/**
 * Keeps the latest [Snapshot] in a [StateStore].
 */
public class StateHolder : SnapshotSource {

    val store = StateStore(Snapshot.INITIAL, snapshotFactory)

    public fun currentSnapshot(): SnapshotView =
        RequestManager(4, (store.getter as () -> Any?).invoke() as Snapshot)

    override fun updateClass(stateUpdate: Snapshot) {
        store.update(stateUpdate)
    }
}
