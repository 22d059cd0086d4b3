package auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.auth.LoginContent
import com.belvotra.control.authentication.LoginActivity

/** Signing up or in with the emailed passcode: the login screen in the app's theme. */
@Composable
fun AuthScreen(activity: LoginActivity) {
    // The returned composable lambda is called directly with the current composer and changed
    // flags of 0.
    LoginContent(activity, 2)(currentComposer, 0)
}
