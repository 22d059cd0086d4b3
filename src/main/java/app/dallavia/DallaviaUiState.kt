package app.dallavia

import com.belvotra.control.api.DallaviaEvent
import com.belvotra.control.api.DallaviaEventClass

/**
 * showProgress drives the spinner. displayError and showDallaviaSuccessUrl are one-shot outcomes
 * and stay null until set.
 */
data class DallaviaUiState(
    val runId: String,
    val showProgress: Boolean,
    val displayError: DialogInfo?,
    val events: List<DallaviaEvent>,
    val selectedEvent: DallaviaEvent?,
    val selectedClass: DallaviaEventClass?,
    val showDallaviaSuccessUrl: String?,
)
