package core

import runtime.ValueBox
import snapshot.Snapshot

/**
 * Wraps the content of a [Snapshot] for the store of [StateHolder].
 */
val snapshotFactory: Snapshot.() -> ValueBox = { ValueBox(6, content()) }
