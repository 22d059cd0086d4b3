/*
 * Returns the list screen's content lambda, which takes padding, the composer and change flags. It
 * reads every passed State once, then hands those values and two cached setter callbacks to
 * mainActivity.showMainContent. After that it adds up to three dialogs: an error dialog when the
 * run list state carries an error, a message dialog while dialogMessageState holds text, and the
 * tag dialog while selectedRunItem is set. The two MutableStates link the content and the dialogs:
 * the callbacks write them, and their values decide which dialogs appear on the next pass.
 */
package app.mainscreen

import y0.*
import Y.x0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.WorkInfo
import app.auth.AuthenticationUiState
import app.billing.PaywallUiState
import app.feed.FeedState
import app.tags.screen.TagItem
import app.welrirex.NotificationsUiState
import com.belvotra.control.runlist.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ListScreenContent(
    mainActivity: MainActivity,
    listNavigator: I3.J_2,
    selectedRunItem: MutableState<RunListItemModel?>,
    dialogMessageState: MutableState<String?>,
    runListUiState: State<RunListUiState>,
    userSettings: State<FeedState>,
    runList: State<List<Pair<SectionHeaderModel, List<RunListItemModel>>>>,
    profileStats: State<PaywallUiState>,
    currentSession: State<AuthenticationUiState>,
    runFilter: State<NotificationsUiState>,
    syncWorkInfoList: State<List<WorkInfo>>,
): (x0_2, y0.m_2, Int) -> Unit = { paddingValues, composer, changed ->
    var changedFlags = changed
    if ((changedFlags and 0xe) == 0) {
        // Bits 0xe of changed are filled in only when they are clear: with 4 when f(paddingValues)
        // returns true, otherwise with 2. These are the only bits later forwarded to
        // showMainContent.
        changedFlags = changedFlags or if ((composer as y0.p_2).f(paddingValues)) 4 else 2
    }
    if ((changedFlags and 0x5b) == 18 && (composer as y0.p_2).x()) {
        (composer as y0.p_2).L()
    } else {
        // This branch runs unless (changedFlags and 0x5b) is 18 and x() returns true; in that case
        // only L() runs.
        val uiState: RunListUiState = runListUiState.value
        val userSettingsValue: FeedState = userSettings.value
        val runListValue: List<Any> = runList.value
        val profileStatsValue: PaywallUiState = profileStats.value
        val currentSessionValue: AuthenticationUiState = currentSession.value
        val runFilterValue: NotificationsUiState = runFilter.value
        val syncWorkInfoListValue: List<WorkInfo> = syncWorkInfoList.value
        val composerImpl = composer as y0.p_2
        val empty = y0.l_2.a

        val selectedChanged = composerImpl.f(selectedRunItem)
        var onItemClick: Any? = composerImpl.G()
        // The stored lambda is reused unless f reports that selectedRunItem differs or nothing is
        // stored yet, which is when G() returns the marker in empty. A rebuilt lambda goes to b0
        // so the next pass finds it.
        if (selectedChanged || onItemClick == empty) {
            onItemClick = { item: RunListItemModel? -> selectedRunItem.value = item }
            composerImpl.b0(onItemClick)
        }
        val dialogChanged = composerImpl.f(dialogMessageState)
        var showMessageDialog: Any? = composerImpl.G()
        if (dialogChanged || showMessageDialog == empty) {
            showMessageDialog = { message: String? -> dialogMessageState.value = message }
            composerImpl.b0(showMessageDialog)
        }

        // The callbacks are held as Any? so they can be compared with the marker; the casts
        // restore their function types.
        @Suppress("UNCHECKED_CAST")
        mainActivity.showMainContent(
            paddingValues,
            listNavigator,
            userSettingsValue,
            uiState,
            runListValue,
            profileStatsValue,
            currentSessionValue,
            runFilterValue,
            syncWorkInfoListValue,
            onItemClick as (RunListItemModel?) -> Unit,
            showMessageDialog as (String?) -> Unit,
            composerImpl,
            (changedFlags and 0xe) or 0x9049240,
            64
        )

        // The error is read from the State again rather than from uiState. Each S call here is
        // followed by p(false) whether or not its dialog is shown.
        val error: PostCommentAction? = runListUiState.value.error
        composerImpl.S(-1652989687)
        if (error != null) {
            mainActivity.showErrorDialog(error, mainActivity.listViewModel.clearAction, composerImpl, 512)
        }
        composerImpl.p(false)

        val dialogMessageValue: String? = dialogMessageState.value
        composerImpl.S(-1652989464)
        if (dialogMessageValue != null) {
            val dismissChanged = composerImpl.f(dialogMessageState)
            var onDismiss: Any? = composerImpl.G()
            if (dismissChanged || onDismiss == empty) {
                // Setting null hides the message dialog, because the branch above is skipped once
                // dialogMessageState holds null.
                onDismiss = { dialogMessageState.value = null }
                composerImpl.b0(onDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            mainActivity.showRunDialog(onDismiss as () -> Unit, dialogMessageValue, composerImpl, 512)
        }
        composerImpl.p(false)

        val selectedRunItemValue: RunListItemModel? = selectedRunItem.value
        // The tag picker is shown while a run is selected; confirming saves the run's tags, then
        // clears the selection.
        if (selectedRunItemValue != null) {
            val handleOnDismissRequest = { selectedRunItem.value = null }
            val entries = runListUiState.value.tags
            // Saving runs on a new IO coroutine with the view model's exception handler, while the
            // selection is cleared at once without waiting for it. For tags with ids 3 and 7, it
            // calls saveTags(runId, [3, 7]).
            val onConfirm = { tags: List<TagItem> ->
                val viewModel = mainActivity.listViewModel
                CoroutineScope(Dispatchers.IO).launch(viewModel.exceptionHandler) {
                    // selectedRunItemValue was captured when this lambda was built, so the save
                    // still targets that run after the selection is cleared.
                    viewModel.saveTags(selectedRunItemValue.runId, tags.map { it.id })
                }
                handleOnDismissRequest()
            }
            val navigateToSettings = { MainActivityActions(mainActivity, 4)(); Unit }
            val dismissChanged = composerImpl.f(selectedRunItem)
            var onDismiss: Any? = composerImpl.G()
            // Only onDismiss is stored and reused; onConfirm and navigateToSettings are built anew
            // on every pass.
            if (dismissChanged || onDismiss == empty) {
                onDismiss = handleOnDismissRequest
                composerImpl.b0(onDismiss)
            }
            // RunTagsDialog's result is cast to a function taking the composer and flags, and is
            // invoked at once with the fixed value 72.
            @Suppress("UNCHECKED_CAST")
            (RunTagsDialog(
                entries,
                selectedRunItemValue.tags,
                onConfirm,
                navigateToSettings,
                onDismiss as () -> Unit,
            ) as (y0.m_2, Int) -> Unit)(composerImpl, 72)
        }
    }
}
