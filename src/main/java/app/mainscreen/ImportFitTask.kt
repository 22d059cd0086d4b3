package app.mainscreen

import app.analytics.FileFormat
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.flow.update

internal class ImportFitTask(
    private val viewModel: MainViewModel,
    private val stream: InputStream,
) {
  /**
   * This method handles the import of a FIT file.
   */
  suspend fun run() {
    val uiState = viewModel.uiState
    uiState.update { it.copy(inProgress = true) }

    // parseFitFile returns null when nothing could be imported, and that case goes to handleError.
    val imported = viewModel.channel.parseFitFile(null, stream)
    if (imported == null) {
      viewModel.handleError(action = PostCommentAction.IMPORT, throwable = null)
    } else {
      // A fresh random id is created for each import, used both to save the run and to open it.
      val importId = UUID.randomUUID().toString()
      viewModel.dataRepository.saveRunNow(imported, importId, true)
      viewModel.analytics.trackRunEvent(FileFormat.FIT)
      viewModel.updateQuery(importId)
    }
  }
}
