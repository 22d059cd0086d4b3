/*
 * Shows loading, waits seven seconds, marks the delay spent, then restarts sync.
 */
package app.analytics

import kotlinx.coroutines.delay

suspend fun delayedSync(viewModel: SyncViewModel, provider: DeviceBrand) {
    viewModel.loading.postValue(true)
    delay(7000L)
    viewModel.delayElapsed = true
    viewModel.startSync(provider)
}
