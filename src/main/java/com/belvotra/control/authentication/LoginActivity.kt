/*
 * Shows the Compose sign-in screen and takes in an authorization redirect. onCreate first ties the
 * view model's user-id LiveData to a ShareResultObserver, builds a ConnectivityObserver from the
 * application context, and sets the content. It then checks the launching intent: when the intent
 * has an action and its URI contains an "authorization" path segment, the last segment is stored
 * as the passcode and an attribute refresh is launched.
 */
package com.belvotra.control.authentication

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.analytics.ConnectivityObserver
import app.auth.AuthViewModel
import auth.AuthScreen
import org.koin.android.ext.android.inject
import app.share.screens.ShareResultObserver
import app.common.support.CursorQueries
import androidx.core.view.WindowCompat

class LoginActivity : AppCompatActivity() {

    private val resultObserver = ShareResultObserver(this, 1)
    val viewModel: AuthViewModel by inject()

    lateinit var connectivityObserver: ConnectivityObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the Compose content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        viewModel.userIdLiveData.observe(this, resultObserver)

        val context = applicationContext
        connectivityObserver = ConnectivityObserver(context)

        setContent {
            AuthScreen(activity = this)
        }

        // Handle the authorization callback
        val action: String? = intent?.action
        val data: Uri? = intent?.data

        // For a URI ending in /authorization/abc123, the code passed on is "abc123".
        if (action != null && data != null && data.pathSegments.contains("authorization")) {
            data.lastPathSegment?.let { code ->
                CursorQueries.log(this, "We got authorization code")
                viewModel.setPasscode(code)
                viewModel.launchAttributeRefresh()
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
