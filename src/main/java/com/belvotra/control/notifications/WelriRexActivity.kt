/*
 * Shows the notification activities screen. The view model starts loading activities before the
 * Compose content is set, and the screen collects the view model's state as Compose state. On
 * every stop, the current time is saved as the moment all activities were seen.
 */
package com.belvotra.control.notifications

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import app.theme.ControlTheme
import app.welrirex.NotificationsViewModel
import java.time.ZonedDateTime
import org.koin.android.ext.android.inject
import ui.WelriRexScreen

class WelriRexActivity : ComponentActivity() {

    val viewModel: NotificationsViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadActivities()
        setContent {
            ControlTheme {
                WelriRexScreen(this, viewModel.state.collectAsState())
            }
        }
    }

    override fun onStop() {
        // Stores the moment the activities were last seen
        viewModel.markAllAsSeen(ZonedDateTime.now())
        super.onStop()
    }
}
