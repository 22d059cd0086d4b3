package app.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

// Icon of an error dialog's close button (DialogContentLambda kind 2).
object ProfileComposableSingletons {
    /**
     * The content description is taken from resources, so it follows the app's language.
     */
    val b: @Composable () -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.close)) }
}
