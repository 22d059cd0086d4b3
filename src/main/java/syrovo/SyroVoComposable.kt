/*
 * Builds the route comparison screen as a bottom sheet scaffold. Its top bar finishes the activity
 * on back, its sheet lists route summaries and its body shows the map. The view model's uiState is
 * collected once in SyroVoScreen, and the same State goes to both the sheet and the content, so
 * both recompose together when it changes.
 */
package syrovo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.belvotra.control.R
import com.belvotra.control.syrovo.SyroVoActivity

@Composable
fun SyroVoComposable(activity: SyroVoActivity) {
    // This only forwards to the private SyroVoScreen.
    SyroVoScreen(activity)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SyroVoTopBar(activity: SyroVoActivity) {
    TopAppBar(
        title = { Text(stringResource(R.string.compare_routes)) },
        navigationIcon = {
            IconButton(
                onClick = { activity.finish() }
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {}
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SyroVoScreen(activity: SyroVoActivity) {
    val routesState = activity.viewModel.uiState.collectAsState()
    // Remembered across recompositions, so the sheet keeps its expanded or collapsed position.
    val screenState = rememberBottomSheetScaffoldState()
    AppTheme(false) {
        BottomSheetScaffold(
            sheetContent = { SyroVoSheet(routesState, activity) },
            scaffoldState = screenState,
            topBar = { SyroVoTopBar(activity) }
        ) { padding ->
            SyroVoContent(routesState, activity, padding)
        }
    }
}
