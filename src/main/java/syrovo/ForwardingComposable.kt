/*
 * Holds an icon and two texts, and when invoked draws them with IconInfoRow for kind 0 or
 * IconInfoColumn for any other kind.
 */
package syrovo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.IconInfoColumn
import app.ui.IconInfoRow

class ForwardingComposable(
    private val state: ImageVector,
    private val primaryText: String,
    private val secondaryText: String,
    private val flags: Int,
    private val kind: Int
) {
    /**
     * This emits UI, so it must be called from inside a composable.
     */
    @Composable
    operator fun invoke() =
        when (kind) {
            0 -> IconInfoRow(
                state,
                primaryText,
                secondaryText
            )
            else -> IconInfoColumn(
                state,
                primaryText,
                secondaryText
            )
        }
}
