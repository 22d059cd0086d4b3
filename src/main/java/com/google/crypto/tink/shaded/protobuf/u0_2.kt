package com.google.crypto.tink.shaded.protobuf

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.belvotra.control.api.User

/**
 * A merged class: the app's composables for users' profile images and run images, and other
 * helpers that share the name.
 */
object u0_2 {
    /** The header that carries the signed-in user's token on image requests to the backend. */
    const val AUTHORIZATION = "Authorization"

    /**
     * The user's profile image, fetched with [accessToken]; a user without an image, or no token,
     * shows the account icon.
     */
    @Composable
    fun k(modifier: Modifier, user: User?, accessToken: String?, round: Boolean = true) {
        // The clip applies to both the image and the fallback icon, so both get the same shape.
        val shaped = if (round) modifier.clip(CircleShape) else modifier
        // A user is shown with an image only if there is a blur hash and a token. A null user
        // falls through to the icon.
        if (user?.profileImageBlurHash != null && accessToken != null) {
            // The token goes in a Bearer Authorization header, which the image request needs.
            AsyncImage(
                ImageRequest.Builder(LocalContext.current).data(user.imageUrl()).addHeader(AUTHORIZATION, "Bearer $accessToken").build(),
                user.fullName,
                shaped,
                contentScale = ContentScale.Crop,
            )
        } else {
            // The content description is the user's name, or null when there is no user.
            Icon(Icons.Filled.AccountCircle, user?.fullName, shaped)
        }
    }

    /** An image of the backend at [url], fetched with [accessToken]; [onLoaded] gets its bitmap. */
    @Composable
    fun a(modifier: Modifier, url: String, blurHash: String, accessToken: String, contentDescription: String, onLoaded: (Bitmap) -> Unit) {
        // allowHardware(false) lets onLoaded read the bitmap's pixels. The memory cache is keyed
        // by blurHash rather than url. A drawable that isn't a BitmapDrawable skips onLoaded.
        AsyncImage(
            ImageRequest.Builder(LocalContext.current).data(url).addHeader(AUTHORIZATION, "Bearer $accessToken").allowHardware(false).memoryCacheKey(blurHash).build(),
            contentDescription,
            modifier,
            onSuccess = { state -> (state.result.drawable as? BitmapDrawable)?.bitmap?.let(onLoaded) },
            contentScale = ContentScale.Crop,
        )
    }
}

/** What an image shows until it is loaded, or when it can't be: a plain image icon. */
@Composable
fun ImagePlaceholder() {
    // The null content description makes the placeholder decorative, so screen readers skip it.
    Icon(Icons.Filled.Image, null)
}
