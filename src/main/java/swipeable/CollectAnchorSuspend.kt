package swipeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CollectAnchorSuspend(
    val block: suspend (Any?) -> Unit,
    val value: Any?,
    val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(launchScope: CoroutineScope) {
        // Runs the block for the value before cancelling, so it always completes first.
        block(value)
        // Ends the enclosing scope once the block has completed
        scope.cancel(DragFinishedSignal())
    }
}
