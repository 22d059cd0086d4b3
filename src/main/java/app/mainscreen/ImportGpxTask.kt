/*
 * Imports a GPX stream as one run: it sets inProgress, parses the stream, then reports an IMPORT
 * error on a null result or saves the run under a new random id.
 */
package app.mainscreen

import app.analytics.FileFormat
import app.util.parseGpx
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.flow.update

internal class ImportGpxTask(
    private val viewModel: MainViewModel,
    private val stream: InputStream,
) {

  /**
   * This method handles the import of a GPX file.
   */
  suspend fun run() {
    val uiState = viewModel.uiState
    uiState.update { it.copy(inProgress = true) }

    val imported = parseGpx(stream)
    if (imported == null) {
      viewModel.handleError(action = PostCommentAction.IMPORT, throwable = null)
    } else {
      // The same id goes to saveRunNow and updateQuery.
      val importId = UUID.randomUUID().toString()
      viewModel.dataRepository.saveRunNow(imported, importId, true)
      viewModel.analytics.trackRunEvent(FileFormat.GPX)
      viewModel.updateQuery(importId)
    }
  }
}
