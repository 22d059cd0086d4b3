package app.details

import android.content.Context
import androidx.lifecycle.ViewModel
import app.prefs.DistanceFormatter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Owns drawer rows for points and the exception handler used while preparing them.
 */
class SummaryViewModel(
    val appContext: Context,
    val valueFormatter: DistanceFormatter,
) : ViewModel() {

    /**
     * Starts empty until the rows are built.
     */
    val pointsMutable = MutableStateFlow(PointsUiState(emptyList()))
    val pointsFlow = pointsMutable.asStateFlow()

    /**
     * Handler attached to the point-building coroutine so a failure there does not crash the app.
     */
    val chartsLoader = PointsExceptionHandler(CoroutineExceptionHandler.Key)
}
