/*
 * Single-argument callback from the profile screen whose kind decides what the argument means.
 * Kinds 0 to 2 replace one field of the current user in the view model's uiState. Kind 3 shrinks a
 * picked image into a cached JPEG and uploads it. Kind 4 handles the cloud sync switch: turning it
 * on first runs an entitlement check whose result comes back to kind 5. Every background action
 * starts in a fresh IO coroutine scope with the view model's actionHandler.
 */
package app.profile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.belvotra.control.api.UserSettings
import com.belvotra.control.profile.ProfileActivity
import imaging.Icons
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.analytics.PaywallSource

class ProfileActionLambda(
    @JvmField val activity: ProfileActivity,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val name = p1 as String
                // update applies the copy atomically. If user is null, the safe call leaves it
                // null, so no name is stored.
                activity.viewModel.uiState.update { state ->
                    state.copy(user = state.user?.copy(fullName = name))
                }
            }
            1 -> {
                val club = p1 as String
                activity.viewModel.uiState.update { state ->
                    state.copy(user = state.user?.copy(clubName = club))
                }
            }
            2 -> {
                val settings = p1 as UserSettings
                activity.viewModel.uiState.update { state ->
                    state.copy(user = state.user?.copy(userSettings = settings))
                }
            }
            3 -> {
                // Downscale the picked image and cache it as a JPEG before uploading it
                val uri = p1 as Uri
                // If the resolver returns no stream, file stays null and nothing is uploaded.
                val input = activity.getContentResolver().openInputStream(uri)
                var file: File? = null
                if (input != null) {
                    // A stream that does not decode leaves file null, but the input is still
                    // closed below.
                    val bitmap = BitmapFactory.decodeStream(input, null, BitmapFactory.Options())
                    if (bitmap != null) {
                        val out = Icons.scaleDown(bitmap, 1000.0f)
                        // The same cache file name is used every time, so each pick overwrites the
                        // previous image.
                        file = File(activity.getCacheDir(), "profile.jpg")
                        val stream = FileOutputStream(file)
                        // JPEG quality 90 is applied to the scaled bitmap, not to the original.
                        out.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                        stream.close()
                    }
                    input.close()
                }
                if (file != null) {
                    val vm = activity.viewModel
                    // Runs on the IO dispatcher; errors go to the view model's actionHandler.
                    val upload = UploadProfileImageAction(vm, file, activity)
                    CoroutineScope(Dispatchers.IO).launch(vm.actionHandler) { upload() }
                }
            }
            4 -> {   // cloud sync toggled
                val enabled = p1 as Boolean
                if (enabled) {
                    // Enabling sync depends on the entitlement result, which is passed to a new
                    // kind 5 instance.
                    activity.paywallPresenter.checkEntitlement { ProfileActionLambda(activity, 5)(it) }
                } else {
                    val vm = activity.viewModel
                    // Disabling sync needs no entitlement check and is written directly.
                    CoroutineScope(Dispatchers.IO).launch(vm.actionHandler) { SetCloudSyncAction(vm, false)() }
                }
            }
            else -> {   // entitlement check result: enable sync or show the paywall
                if (p1 as Boolean) {
                    val vm = activity.viewModel
                    CoroutineScope(Dispatchers.IO).launch(vm.actionHandler) { SetCloudSyncAction(vm, true)() }
                } else {
                    // Without the entitlement, the paywall is shown for the cloud sync source and
                    // the launcher is asked to start if needed.
                    activity.paywallPresenter.showPaywall(PaywallSource.CLOUDSYNC)
                    val launcher = activity.paywallActivityLauncher
                    launcher.launchIfNeeded("Total Control")
                }
            }
        }
        return Unit
    }
}
