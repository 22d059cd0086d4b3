/*
 * Keeps the split screen's state in a state flow; each onIndexChanged call stores the index as
 * currentIndex, which RunFinisher reads to decide where the run is cut.
 */
package app.split

import android.content.Context
import android.os.Environment
import androidx.lifecycle.ViewModel
import app.database.RunSyncer
import app.map2.IndexChangeListener
import app.analytics.DataErrorHandler
import app.prefs.DistanceFormatter
import com.belvotra.control.database.Run
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RunSplitViewModel(
  val context: Context,
  val repository: RunSyncer?,
  valueFormatter: DistanceFormatter,
) : ViewModel(), IndexChangeListener {
  /**
   * Must be set before RunFinisher.finish runs, or the lateinit access throws.
   */
  lateinit var run: Run
  val _uiState = MutableStateFlow(SplitUiState())
  val uiState = _uiState.asStateFlow()
  val listener = ProgressSetter(this, 0)
  val exceptionHandler = DataErrorHandler(CoroutineExceptionHandler)

  /**
   * Gives null when external storage is unavailable; name is the whole file name, with no
   * extension added.
   */
  fun photoFile(name: String): File? {
    return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let { File("${it.absolutePath}/$name") }
  }

  override fun onIndexChanged(index: Int) {
    _uiState.update { it.copy(currentIndex = index) }
  }
}
