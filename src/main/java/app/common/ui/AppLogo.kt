package app.common.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belvotra.control.R

/** The app's logo. */
@Composable
fun appLogo(modifier: Modifier) {
    // "Control" is the content description that accessibility services read. It is a fixed string,
    // not a resource.
    Image(painterResource(R.drawable.app_logo), "Control", modifier)
}
