package app.dallavia

import androidx.compose.runtime.Composer
import app.share.screens.composeWith
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.belvotra.control.R
import com.belvotra.control.api.DallaviaEvent
import com.belvotra.control.api.DallaviaEventClass
import com.belvotra.control.share.dallavia.DallaviaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The Dallavia screen: the themed scaffold of [DallaviaScreenHost] over the view model's state. */
@Composable
fun ActionsContent(activity: DallaviaActivity) {
    // collectAsState makes the screen recompose each time uiState emits a new value.
    val uiState = activity.viewModel.uiState.collectAsState() as y0.Y_2
    // The host is built and called at once with the current composer and no change flags.
    AppTheme(false) { DallaviaScreenHost(activity, uiState, 1)(currentComposer, 0) }
}

/** Clicks: 0 back, 1 upload, 2 close the error dialog, 4 close the success dialog. */
class DallaviaActivityAction(private val activity: DallaviaActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        // Kind 3 and every kind above 4 also close the success dialog.
        when (kind) {
            0 -> activity.finish()
            // The upload runs in a new IO scope that is not tied to the activity, so finishing the
            // screen does not cancel it. Failures go to the view model's handler.
            1 -> CoroutineScope(Dispatchers.IO).launch(viewModel.exceptionHandler) { viewModel.uploadGpx() }
            2 -> viewModel.uiState.update { it.copy(displayError = null) }
            else -> viewModel.uiState.update { it.copy(showDallaviaSuccessUrl = null) }
        }
    }
}

/** Buttons: 0 the back arrow, 1 the error dialog's OK, 2 the success dialog's close. */
class DallaviaActivityButton(private val activity: DallaviaActivity, private val kind: Int) : (Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        // Button kinds and action kinds differ: button 1 uses action 2, and every other button
        // kind except 0 uses action 4.
        when (kind) {
            0 -> IconButton(onClick = DallaviaActivityAction(activity, 0)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            1 -> TextButton(onClick = DallaviaActivityAction(activity, 2)) { Text(stringResource(android.R.string.ok)) }
            else -> TextButton(onClick = DallaviaActivityAction(activity, 4)) { Text(stringResource(R.string.close)) }
        }
    }
}

/**
 * The negative numbers are group keys for the lambdas and must stay distinct from one another.
 */
object DallaviaComposableSingletons {
    @JvmField
    val topBarTitle = composableLambdaInstance(-1, false, text(R.string.dallavia_title))

    /**
     * This one is a plain composable lambda, so it has no key of its own.
     */
    @JvmField
    val actionIcon: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.upload)) }

    @JvmField
    val linkDialogTitle = composableLambdaInstance(-3, false, text(R.string.dallavia_success_title))

    @JvmField
    val linkDialogText = composableLambdaInstance(-4, false, text(R.string.dallavia_success_message))

    /**
     * stringResource resolves the id during composition, so the text follows the current
     * configuration.
     */
    private fun text(id: Int): @Composable () -> Unit = { Text(stringResource(id)) }
}

/** Heading above the event cards. */
@Composable
fun DallaviaListHeader(state: DallaviaUiState) {
    // The select prompt shows while loading or when more than one event is listed. Any other count
    // shows the no-events text.
    Text(
        stringResource(if (state.showProgress || state.events.size > 1) R.string.dallavia_select_event else R.string.dallavia_no_events),
        Modifier.padding(16.dp),
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** The body of one event card; the selected event shows the class picker. */
@Suppress("UNCHECKED_CAST")
@Composable
fun DallaviaEventContent(
    color: Color,
    event: DallaviaEvent,
    selected: Boolean,
    classMenuExpanded: MutableState<*>,
    state: DallaviaUiState,
    onClassSelected: Function1<*, *>,
) = EventCardContent(
    color.value.toLong(), event, selected, classMenuExpanded as MutableState<Boolean>, state,
    onClassSelected as (DallaviaEventClass) -> Unit, 0,
)(null, currentComposer, 0)
