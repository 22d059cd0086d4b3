/*
 * Packs two unrelated callables into one class. Mode 0 runs one of three actions chosen by the
 * flags, and mode 1 builds a Material 3 SheetState from stored arguments. Both modes reuse the
 * untyped fields, so each constructor fixes which types they hold and invoke casts them back.
 */
package app.onboarding.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.unit.Density

// Mode 0 runs one of three actions depending on the two flags; mode 1 creates a bottom sheet state
@OptIn(ExperimentalMaterial3Api::class)
class ConditionalAction private constructor(
    private val mode: Int,
    private val showDismiss: Boolean,
    private val showRestore: Boolean,
    private val primary: Any,
    private val secondary: Any,
    private val tertiary: Any
) : () -> Any {
    constructor(
        showDismiss: Boolean,
        showRestore: Boolean,
        primary: () -> Unit,
        secondary: () -> Unit,
        tertiary: () -> Unit
    ) : this(0, showDismiss, showRestore, primary, secondary, tertiary)

    /**
     * Maps skipPartiallyExpanded to showDismiss and skipHiddenState to showRestore, and stores
     * density, initialValue and confirmValueChange in primary, secondary and tertiary.
     */
    constructor(
        skipPartiallyExpanded: Boolean,
        density: Density,
        initialValue: SheetValue,
        confirmValueChange: (SheetValue) -> Boolean,
        skipHiddenState: Boolean
    ) : this(1, skipPartiallyExpanded, skipHiddenState, density, initialValue, confirmValueChange)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (mode) {
        0 -> {
            when {
                // This is the same precedence as the button label: with both flags true, secondary
                // runs.
                showDismiss && !showRestore -> (primary as () -> Unit)()
                showRestore -> (secondary as () -> Unit)()
                else -> (tertiary as () -> Unit)()
            }
            Unit
        }
        else -> SheetState(
            showDismiss,
            primary as Density,
            secondary as SheetValue,
            tertiary as (SheetValue) -> Boolean,
            showRestore
        )
    }
}
