/*
 * Handles a stream of back events. It resets progress to zero and passes the last and
 * second-to-last entries of the list in runsState to tracker.b().g. It then collects the events
 * with a collector that writes to loadingState and progress. Normal completion clears loadingState
 * and calls tracker.i on the last entry; cancellation only clears loadingState.
 */
package app.runs

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

class RunsLoadCoroutine(
    @JvmField val tracker: K3.i_2,
    @JvmField val progress: y0.c0_2,
    @JvmField val runsState: y0.Y_2,
    @JvmField val loadingState: y0.Y_2
) : suspend (Flow<d.b_2>) -> Unit {

    override suspend fun invoke(backEvents: Flow<d.b_2>) {
        progress.k(0.0f)
        val currentEntry = (runsState.getValue() as List<I3.j_2>).lastOrNull()!!
        tracker.b().g(currentEntry)
        // The list needs at least two entries, since a single entry makes this index -1.
        val previousEntry =
            (runsState.getValue() as List<I3.j_2>)[(runsState.getValue() as List<I3.j_2>).size - 2]
        tracker.b().g(previousEntry)
        try {
            backEvents.collect(RunFlowCollectorLibraryRoles(loadingState, 0, progress))
            loadingState.setValue(false)
            tracker.i(currentEntry, false)
        } catch (e: CancellationException) {
            // Gesture was cancelled: leave the back stack unchanged
            loadingState.setValue(false)
        }
    }
}
