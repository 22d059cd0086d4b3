package app.settings

import app.analytics.DeviceBrand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Disconnects [provider]: the backend forgets the service's tokens, then this device does. DOMA's
 * login is kept on the device only. [onResult] gets whether the backend took it, on the main thread.
 */
suspend fun connectProvider(provider: DeviceBrand, viewModel: SettingsViewModel, onResult: (Boolean) -> Unit) {
    val preferences = viewModel.userPreferences
    // DOMA skips the backend call. A null repository or api counts as failure, and so does a
    // response whose status is not successful.
    val success = provider == DeviceBrand.DOMA || viewModel.repository?.api?.deauthorizeService(
        provider.name.lowercase(),
        preferences.garminUserId,
        preferences.suuntoRefreshToken,
        preferences.dallaviaToken,
        preferences.polarAccessToken,
        preferences.polarUser,
    )?.isSuccessful == true
    if (success) preferences.clearToken(provider)
    // Runs whether or not the backend accepted the request.
    viewModel.setCustomerInfo(viewModel.hasLicense.value)
    withContext(Dispatchers.Main) { onResult(success) }
}
