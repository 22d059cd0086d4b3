/*
 * Requests a workout file for one provider and passes the response to
 * SyncViewModel.handleUploadResult. Polar sends its token third, Suunto sends its token second,
 * and Garmin sends no token.
 */
package app.analytics

suspend fun providerSync(viewModel: SyncViewModel, providerArg: DeviceBrand, labelArg: String) {
    val userPreferences = viewModel.userPreferences
    when (providerArg) {
        DeviceBrand.POLAR -> {
            val token = userPreferences.polarAccessToken
            // Without a stored token, no request is made and nothing is reported; only loading is
            // cleared.
            if (token != null) {
                val response = viewModel.dataRepository.requestFileUrl(providerArg, null, token, labelArg)
                SyncViewModel.handleUploadResult(viewModel, response, providerArg, labelArg)
            }
        }
        DeviceBrand.GARMIN -> {
            val response = viewModel.dataRepository.requestFileUrl(providerArg, null, null, labelArg)
            SyncViewModel.handleUploadResult(viewModel, response, providerArg, labelArg)
        }
        DeviceBrand.SUUNTO -> {
            val token = userPreferences.suuntoRefreshToken
            if (token != null) {
                val response = viewModel.dataRepository.requestFileUrl(providerArg, token, null, labelArg)
                SyncViewModel.handleUploadResult(viewModel, response, providerArg, labelArg)
            }
        }
        else -> Unit
    }
    // Posted after every branch that returns normally, including providers that fall into else.
    viewModel.loading.postValue(false)
}
