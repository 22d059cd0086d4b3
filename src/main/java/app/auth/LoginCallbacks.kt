/*
 * Zero-argument callback that runs one login-screen action chosen by kind. Kind 0 finishes the
 * activity, 1 opens the privacy policy page through an ACTION_VIEW intent, and 2 starts a user
 * sync on the activity's view model. Any other value returns an AuthViewModel resolved from Koin.
 */
package app.auth

import android.content.Intent
import android.net.Uri
import com.belvotra.control.authentication.LoginActivity
import org.koin.android.ext.android.get

class LoginCallbacks(private val activity: LoginActivity, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // The return type is Any? so the Koin branch can hand back the view model; the action
        // branches return Unit.
        return when (kind) {
            0 -> {
                activity.finish()
                Unit
            }
            1 -> {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://vendor.example/privacy-policy/")
                    )
                )
                Unit
            }
            2 -> {
                activity.viewModel.launchUserSync()
                Unit
            }
            else -> activity.get<AuthViewModel>()
        }
    }
}
