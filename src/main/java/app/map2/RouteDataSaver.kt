package app.map2

import app.common.support.AppHelpers
import com.belvotra.control.api.RunFileType

suspend fun saveRouteData(
    viewModel: RunDetailViewModel,
    routeFilePath: String
) {
    // With no run loaded this returns without saving anything.
    val runModel = viewModel._uiState.value.run ?: return

    val newRun = runModel.copy(routeFilePath = routeFilePath)

    viewModel.renderingStateSaver.saveRun(
        newRun,
        AppHelpers.singletonListOf(RunFileType.ROUTE_DATA_JSON)
    )

    // The retry loop replaces only the run field and keeps any other field changed concurrently,
    // because compareAndSet fails if the state moved since it was read.
    val stateFlow = viewModel._uiState
    while (true) {
        val currentState = stateFlow.value
        val copy = currentState.copy(run = newRun)
        if (stateFlow.compareAndSet(currentState, copy)) {
            return
        }
    }
}
