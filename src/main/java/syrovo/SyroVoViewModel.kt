package syrovo

import android.content.Context
import androidx.lifecycle.ViewModel
import app.database.RunSyncer
import app.prefs.DistanceFormatter
import app.prefs.UserPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Exposes context, formatter and repository so the load actions can reach them.
 */
class SyroVoViewModel(
        public val context: Context,
        userPreferences: UserPreferences,
        public val valueFormatter: DistanceFormatter,
        public val dataRepository: RunSyncer) : ViewModel(), SyroVoViewModelContract {

    /**
     * Starts empty with no map image and no progress, until a load action replaces it.
     */
    public override val uiStateFlow = MutableStateFlow(SyroVoUiState(null, emptyList(), emptyList(), false))
    /**
     * Read-only view for the UI; the load actions write through uiStateFlow.
     */
    public override val uiState: StateFlow<SyroVoUiState> = uiStateFlow.asStateFlow()
    override val actions = MenuAction(this)
}
