package app.welrirex

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Shared composable lambdas for the top bar, defined once rather than per composition.
 */
object ActionBarContent {
    // Title of the top app bar
    val titleBar: @Composable () -> Unit = {
        Text(stringResource(2132017210))
    }

    // Icon shown inside the back button
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }
}
