package syrovo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared lambda so every top app bar reuses one empty instance.
 */
object TopAppBarLambda {
    // Empty actions slot of the top app bar
    val INSTANCE: @Composable RowScope.() -> Unit = {}
}
