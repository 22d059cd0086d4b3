/*
 * Builds a share zip of the current run and passes its FileProvider URI to onShare, with
 * showProgress raised meanwhile.
 */
package app.map2

import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.flow.update

internal suspend fun RunDetailViewModel.shareRunFile(onShare: (Uri) -> Unit) {
    uiState.update { it.copy(showProgress = true) }
    // With no run loaded, onShare is not called, yet progress is still cleared.
    uiState.value.run?.let {
        val file = repository.createShareZip(it, true, null)
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        onShare(uri)
    }
    uiState.update { it.copy(showProgress = false) }
}
