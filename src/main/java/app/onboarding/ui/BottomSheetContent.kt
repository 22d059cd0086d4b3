package app.onboarding.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.buttons.ShowButtonRow

// Content of the modal bottom sheet: the button row for the given flags and actions
class BottomSheetContent(
    private val showDismiss: Boolean,
    private val showRestore: Boolean,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val thirdAction: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The flags and the three actions are passed through unchanged, in the same order as
        // given.
        ShowButtonRow(showDismiss, showRestore, firstAction, secondAction, thirdAction)
    }
}
