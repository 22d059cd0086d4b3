/*
 * Imports every run read from a stream through RunStreamImporter, saves each one, optionally logs
 * a CONTROL analytics event, and either opens a lone imported run or clears the progress flag.
 */
package app.mainscreen

import app.analytics.FileFormat
import app.importer.RunStreamImporter
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.flow.update

internal class ImportRunsTask(
    private val viewModel: MainViewModel,
    private val stream: InputStream,
    private val replaceExisting: Boolean,
    private val notifyControl: Boolean,
    private val openSingle: Boolean,
) {
  /**
   * Imports the runs read from the stream and opens the run if exactly one was imported.
   */
  suspend fun run() {
    val uiState = viewModel.uiState
    uiState.update { it.copy(inProgress = true) }

    // With replaceExisting true no temporary id is passed; otherwise each call gets a new random
    // UUID as tempDataId.
    val tempDataId = if (replaceExisting) null else UUID.randomUUID().toString()
    val result = RunStreamImporter().importRuns(
        context = viewModel.context,
        inputStream = stream,
        tempDataId = tempDataId,
    )
    result.forEach {
      viewModel.dataRepository.saveRunNow(it, it.recordId, true)
    }
    if (notifyControl) {
      viewModel.analytics.trackRunEvent(FileFormat.CONTROL)
    }
    // Only one imported run with openSingle set goes to updateQuery; zero or several runs, or
    // openSingle false, clear inProgress here instead.
    if (result.size == 1 && openSingle) {
      viewModel.updateQuery(result.first().recordId)
    } else {
      uiState.update { it.copy(inProgress = false) }
    }
  }
}
