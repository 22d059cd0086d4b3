/*
 * Defines reusable RowScope composable lambdas, each of which renders one string resource as a
 * Text inside a button's content slot. Most add 8dp of vertical padding, three render the text
 * with no modifier, and one uppercases its text with 16dp padding on all sides and the labelSmall
 * style. Two pairs render identical content: the two values ending in 2132017234 and the two
 * ending in 2132017798. Because they are top-level vals, every call site gets the same lambda
 * instance.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The 8dp vertical padding makes the button taller than its text, and the lambdas below that use
 * it match this label.
 */
val buttonLabel2132017191: @Composable RowScope.() -> Unit =
    @Composable {
        Text(stringResource(id = 2132017191), modifier = Modifier.padding(vertical = 8.dp))
    }

val textButtonLabel2132017234: @Composable RowScope.() -> Unit =
    @Composable {
        Text(stringResource(id = 2132017234), modifier = Modifier.padding(vertical = 8.dp))
    }

val textButtonLabel2132017192: @Composable RowScope.() -> Unit =
    @Composable {
        // No modifier is applied, so this label takes the button's default content padding only.
        Text(stringResource(id = 2132017192))
    }

val buttonLabel2132017233: @Composable RowScope.() -> Unit =
    @Composable {
        Text(stringResource(id = 2132017233), modifier = Modifier.padding(vertical = 8.dp))
    }

val buttonLabel2132017234: @Composable RowScope.() -> Unit =
    @Composable {
        Text(stringResource(id = 2132017234), modifier = Modifier.padding(vertical = 8.dp))
    }

val buttonLabel2132017231: @Composable RowScope.() -> Unit =
    @Composable {
        Text(stringResource(id = 2132017231), modifier = Modifier.padding(vertical = 8.dp))
    }

val buttonLabel2132017774: @Composable RowScope.() -> Unit =
    @Composable {
        Text(stringResource(id = 2132017774), modifier = Modifier.padding(vertical = 8.dp))
    }

val textButtonLabel2132017798: @Composable RowScope.() -> Unit =
    @Composable {
        Text(stringResource(id = 2132017798))
    }

val textButtonLabel2132017721: @Composable RowScope.() -> Unit =
    @Composable {
        // The string is uppercased after lookup, so the stored resource keeps its case. Kotlin's
        // uppercase() is locale-invariant, so the result does not depend on the device language.
        Text(
            text = stringResource(id = 2132017721).uppercase(),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.labelSmall,
        )
    }

val textButtonLabel2132017834: @Composable RowScope.() -> Unit =
    @Composable {
        Text(stringResource(id = 2132017834))
    }

val secondTextButtonLabel2132017798: @Composable RowScope.() -> Unit =
    @Composable {
        Text(stringResource(id = 2132017798))
    }
