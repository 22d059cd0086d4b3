/*
 * Launches share-screen work for one index on a new Default-dispatcher scope with
 * ShareCoroutineContext added. Kind 0 runs IndexUpdateCoroutine and any other kind runs
 * PreviewLoadCoroutine; ScreenActionLambda's reset uses kind 1.
 */
package app.share.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts a background update of the share screen for the given index.
 */
class ScreenUpdateLambda(
    val screen: AccountActionLambda,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Int, Boolean, Unit> {
    override fun invoke(index: Int, flag: Boolean) {
        when (kind) {
            // The Job returned by launch is dropped, so callers can't wait on or cancel the work
            // through this call.
            0 -> CoroutineScope(Dispatchers.Default).launch(
                ShareCoroutineContext,
                block = IndexUpdateCoroutine(screen, index, flag),
            )
            else -> CoroutineScope(Dispatchers.Default).launch(
                ShareCoroutineContext,
                block = PreviewLoadCoroutine(screen, index, flag),
            )
        }
    }
}
