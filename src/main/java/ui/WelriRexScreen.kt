package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dallavia.NotificationRow
import app.database.TaggedLambda
import app.welrirex.ActivityContent
import app.welrirex.NotificationsUiState
import com.belvotra.control.api.User
import com.belvotra.control.notifications.WelriRexActivity

/** The club activities of the last month, newest first; a tap opens the profile, run or reactions. */
@Composable
fun WelriRexScreen(activity: WelriRexActivity, state: State<NotificationsUiState>) {
    // Built once per activity, so recompositions reuse the same top bar.
    val content = remember(activity) { ActivityContent(activity) }
    // Without a stored token, the rows get an empty string.
    val token = activity.viewModel.userPreferences.getAccessToken() ?: ""
    Scaffold(topBar = content.topBar) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            val activities = state.value.activities
            LazyColumn {
                // The tapped user is not passed on: the handler gets the whole activity at this
                // index.
                items(activities.size) { index ->
                    val onTap = { _: User -> TaggedLambda(14, activity).invoke(activities[index]); Unit }
                    NotificationRow(1, activities, state.value, Modifier.fillMaxWidth(), onTap, token).Content(index)
                }
            }
            // The spinner shows only while nothing is listed; a reload over a shown list keeps the
            // list without it.
            if (state.value.loadingActivities && activities.isEmpty()) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}
