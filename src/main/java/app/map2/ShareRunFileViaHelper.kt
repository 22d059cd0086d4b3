/*
 * Exports the current run with exportGpx and passes its FileProvider URI to onShare, with
 * showProgress raised meanwhile.
 */
package app.map2

import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.flow.update

internal suspend fun RunDetailViewModel.shareRunFileViaHelper(onShare: (Uri) -> Unit) {
    uiState.update { it.copy(showProgress = true) }
    uiState.value.run?.let {
        val file = exportGpx(it)
        // The authority is the package name plus ".fileprovider", matching the other share path.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        onShare(uri)
    }
    uiState.update { it.copy(showProgress = false) }
}
