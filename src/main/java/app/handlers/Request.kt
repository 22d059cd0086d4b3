/*
 * Holds a bounds provider together with the coroutine continuation waiting on it, and prints both
 * for debugging.
 */
package app.handlers

import bounds.BoundsProvider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineName

class Request(
    val boundsProvider: BoundsProvider,
    val continuation: CancellableContinuation<Unit>,
) {

    override fun toString(): String {
        val name = continuation.context[CoroutineName.Key]?.name
        // The coroutine name appears in brackets only when the context carries one.
        return "Request@${hashCode().toString(16)}${if (name == null) "(" else "[$name]("}currentBounds()=${boundsProvider()}, continuation=${continuation})"
    }
}
