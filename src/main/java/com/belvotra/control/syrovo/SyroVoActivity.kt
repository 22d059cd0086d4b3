/*
 * Opens the route screen for a run and, from the launching intent, starts loading routes to
 * compare against it. With a second run id and a user id, routes are loaded by name. Otherwise an
 * optional route file URI is opened and its stream is loaded as alternative routes. The Compose UI
 * is always set, and a route info tap selects that route in the view model.
 */
package com.belvotra.control.syrovo

import syrovo.CompareRouteInfo
import syrovo.openRouteFile
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import syrovo.SyroVoComposable
import syrovo.SyroVoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SyroVoActivity : ComponentActivity() {
    val viewModel by viewModel<SyroVoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Without a run id, nothing is loaded and only the UI is shown.
        val initialRunId = intent.getStringExtra("com.belvotra.control.RUN_ID")

        if (initialRunId != null) {
            val secondaryId = intent.getStringExtra("com.belvotra.control.ROUTE_RUN_ID")
            val secondaryUserId = intent.getStringExtra("com.belvotra.control.USER_ID")
            // Both the second run id and its user id are needed to load by name; if either is
            // missing, the route file URI is tried instead.
            if (secondaryId != null && secondaryUserId != null) {
                val secondaryUserName = intent.getStringExtra("com.belvotra.control.USER_NAME")
                // This runs in a new scope that is not tied to the activity lifecycle, and errors
                // go to the view model's exceptionHandler.
                CoroutineScope(Dispatchers.IO).launch(viewModel.exceptionHandler) {
                    viewModel.loadRoutesByName(initialRunId, secondaryUserId, secondaryId, secondaryUserName)
                }
            } else {
                val routeUri = intent.getStringExtra("com.belvotra.control.ROUTE_URI")
                if (routeUri != null) {
                    val uri = Uri.parse(routeUri)
                    // If the file cannot be opened and openRouteFile returns null, no routes are
                    // loaded.
                    val routeFile = openRouteFile(this, uri)
                    if (routeFile != null) {
                        val (routeStream, routeType) = routeFile
                        CoroutineScope(Dispatchers.IO).launch(viewModel.exceptionHandler) {
                            viewModel.loadAlternativeRoutes(initialRunId, routeType, routeStream)
                        }
                    }
                }
            }
        }
        setContent {
            SyroVoComposable(this)
        }
    }

    /** A tap on a route's info draws that route on top. */
    fun onRouteInfoClick(info: CompareRouteInfo) = viewModel.selectRoute(info.routeId)
}
