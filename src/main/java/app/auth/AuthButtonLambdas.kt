/*
 * Holds reusable composable slot lambdas for the authentication screens: one lazy-list item that
 * renders AuthForm, and row-scoped button labels that each show a string resource as Text. Since
 * they are vals on an object, each lambda is created once and that same instance is passed
 * wherever a screen uses it. Some entries render the same resource ID and give identical output.
 */
package app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.AuthForm

// List item and button label slots shared by the authentication screens.
object AuthButtonLambdas {
    /**
     * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item.
     */
    val formItem: @Composable LazyItemScope.() -> Unit = {
        AuthForm()
    }

    val buttonLabel2132017235: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017235))
    }

    /**
     * This is the only label that uppercases its text, using the invariant locale of Kotlin's
     * uppercase(). It also adds 16dp padding on every side and uses labelSmall typography.
     */
    val paddedTextButtonLabel2132017721: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(2132017721).uppercase(),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.labelSmall
        )
    }

    val textButtonLabel2132017330: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017330))
    }

    val buttonLabel2132017232: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017232))
    }

    val buttonLabel2132017234: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017234))
    }

    val buttonLabel2132017233: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017233))
    }

    val textButtonLabel2132017329: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017329))
    }

    /**
     * Renders exactly what buttonLabel2132017234 renders, as a separate lambda instance.
     */
    val buttonLabel2132017234Second: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017234))
    }

    /**
     * Same output as textButtonLabel2132017329.
     */
    val textButtonLabel2132017329Second: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017329))
    }

    val buttonLabel2132017231: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017231))
    }

    val textButtonLabel2132017329Third: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017329))
    }
}
