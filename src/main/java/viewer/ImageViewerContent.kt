package viewer

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.share.screens.composeWith
import app.prefs.UserPreferences
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.belvotra.control.profile.ImageViewerActivity

/** The photo at [photoUri] on black, filling the screen; a tap closes the viewer. */
class ImageViewerContent(
    private val photoUri: String,
    private val userId: String,
    private val activity: ImageViewerActivity,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        // The clickable box fills the screen, so a tap anywhere, on the photo too, finishes the
        // activity.
        Box(Modifier.fillMaxSize().background(Color.Black).clickable { activity.finish() }) {
            // A photo of the backend is fetched with the signed-in user's token, as the avatars are.
            val token = ((activity.lazyConfig as Lazy<*>).value as UserPreferences).getAccessToken()
            // Uri.parse accepts any string; a bad one fails inside the image load and leaves the
            // screen black.
            val request = ImageRequest.Builder(activity).data(Uri.parse(photoUri)).addHeader(u0_2.AUTHORIZATION, "Bearer $token").build()
            // Fit keeps the whole photo visible, with black bars where its aspect differs from the
            // screen's.
            AsyncImage(request, null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        }
    }
}
