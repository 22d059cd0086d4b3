/*
 * Assembles the activity's Compose UI from lambdas: topBar puts the shared title and backButton
 * into a TopAppBar, and backButton finishes the activity through case 0 of ActivityLambda.
 */
package app.welrirex

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.belvotra.control.notifications.WelriRexActivity
import app.theme.AppTheme
import ui.WelriRexScreen

@OptIn(ExperimentalMaterial3Api::class)
class ActivityContent(
    private val activity: WelriRexActivity
) {
    // Back button that closes the activity
    val backButton: @Composable () -> Unit = {
        IconButton(
            onClick = { ActivityLambda(activity, 0)() },
            content = ActionBarContent.backIcon
        )
    }

    val topBar: @Composable () -> Unit = {
        TopAppBar(
            title = ActionBarContent.titleBar,
            navigationIcon = backButton
        )
    }

    /**
     * Collecting the view model's StateFlow makes WelriRexScreen recompose whenever a new
     * NotificationsUiState is emitted.
     */
    val screen: @Composable () -> Unit = {
        val state = activity.viewModel.state.collectAsState()
        AppTheme(false) {
            WelriRexScreen(activity, state)
        }
    }
}
