/*
 * Holds reusable composable slots for the authentication screens: text slots that each show one
 * string resource, and icon slots for back, email and number fields. Since they are vals on an
 * object, each lambda is created once and shared by every caller.
 */
package app.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Numbers
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Text and icon slots shared by the authentication screens.
object AuthTextIconLambdas {
    val text2132017914: @Composable () -> Unit = {
        Text(stringResource(2132017914))
    }

    /**
     * The content description is a hard-coded literal, so it is not localized the way the
     * stringResource text slots are.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }

    val text2132017872: @Composable () -> Unit = {
        Text(stringResource(2132017872))
    }

    val emailIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Email, "email")
    }

    val text2132017327: @Composable () -> Unit = {
        Text(stringResource(2132017327))
    }

    val numbersIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Numbers, "email")
    }

    val text2132017180: @Composable () -> Unit = {
        Text(stringResource(2132017180))
    }
}
