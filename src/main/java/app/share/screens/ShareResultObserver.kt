/*
 * Routes LiveData results to whichever activity created the observer, with kind choosing both the
 * expected result type and the owner cast. A Uri starts a one-time video share. A user id opens
 * the profile screen and closes login. True closes the new-post screen with RESULT_OK. Any other
 * kind stamps the main list state with the current time. A kind that doesn't match its owner fails
 * at the cast.
 */
package app.share.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import app.auth.AuthFlowType
import com.belvotra.control.authentication.LoginActivity
import com.belvotra.control.controlclub.ClubNewPostActivity
import com.belvotra.control.profile.ProfileActivity
import com.belvotra.control.runlist.MainActivity
import com.belvotra.control.share.video.VideoShareActivity
import java.util.Date
import kotlinx.coroutines.flow.update

/**
 * Observer shared by several activities; [kind] selects which activity [owner] is.
 */
class ShareResultObserver(
    val owner: ComponentActivity,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (kind) {
            0 -> {
                val uri = result as Uri?
                val activity = owner as VideoShareActivity
                // shareReady is cleared before sharing, so later Uris do nothing until it is set
                // again; a null Uri leaves the flag untouched.
                if (activity.shareReady && uri != null) {
                    activity.shareReady = false
                    activity.shareVideo(uri)
                }
                return
            }
            1 -> {
                val userId = result as String?
                if (userId != null) {
                    val activity = owner as LoginActivity
                    val intent = Intent(activity, ProfileActivity::class.java)
                    intent.putExtra("com.belvotra.control.USER_ID", userId)
                    // The edit extra is added only when the auth flow is signup.
                    if (activity.viewModel.uiState.value.type == AuthFlowType.SIGNUP) {
                        intent.putExtra("com.belvotra.control.USER_EDIT", true)
                    }
                    activity.startActivity(intent)
                    // Login finishes right after starting the profile screen, so it is removed
                    // rather than left behind.
                    activity.finish()
                }
                return
            }
            2 -> {
                if (result as Boolean) {
                    val activity: Activity = owner as ClubNewPostActivity
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                return
            }
        }
        (owner as MainActivity).listViewModel.uiState.update {
            // Only lastUpdated changes, and it gets a new Date on every emission, whatever the
            // emitted value is.
            it.copy(lastUpdated = Date())
        }
        return
    }
}
