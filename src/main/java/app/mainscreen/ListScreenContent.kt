package app.mainscreen

import Y.x0_2
import app.auth.AuthenticationUiState
import app.filter.RunFilter
import app.profile.ProfileStats
import app.settings.SettingsUiState
import com.belvotra.control.runlist.MainActivity

fun ListScreenContent(
    mainActivity: MainActivity,
    listNavigator: I3.J_2,
    selectedRunItem: y0.Y_2<RunListItem?>,
    dialogMessageState: y0.Y_2<String?>,
    runListUiState: y0.Y_2<RunListUiState>,
    userSettings: y0.Y_2<SettingsUiState>,
    runList: y0.Y_2<List<*>>,
    profileStats: y0.Y_2<ProfileStats>,
    currentSession: y0.Y_2<AuthenticationUiState>,
    runFilter: y0.Y_2<RunFilter>,
    syncWorkInfoList: y0.Y_2<List<h4.C_2>>,
): (x0_2, y0.m_2, Int) -> Unit = { paddingValues, composer, changed ->
    var changedFlags = changed
    if ((changedFlags and 0xe) == 0) {
        // Flag 4 means the padding changed and flag 2 means it did not, so the skip check below
        // can tell the two apart.
        changedFlags = changedFlags or if ((composer as y0.p_2).f(paddingValues)) 4 else 2
    }
    if ((changedFlags and 0x5b) == 18 && (composer as y0.p_2).x()) {
        (composer as y0.p_2).L()
    } else {
        val uiState: RunListUiState = runListUiState.value
        val userSettingsValue: SettingsUiState = userSettings.value
        val runListValue: List<*> = runList.value
        val profileStatsValue: ProfileStats = profileStats.value
        val currentSessionValue: AuthenticationUiState = currentSession.value
        val runFilterValue: RunFilter = runFilter.value
        val syncWorkInfoListValue: List<h4.C_2> = syncWorkInfoList.value
        val composerImpl = composer as y0.p_2
        val empty = y0.l_2.a

        // Each callback is remembered and rebuilt only when the state it writes to changes, so
        // children get a stable lambda across recompositions.
        val selectedChanged = composerImpl.f(selectedRunItem)
        var onItemClick: Any? = composerImpl.G()
        if (selectedChanged || onItemClick == empty) {
            onItemClick = { item: RunListItem? -> selectedRunItem.value = item }
            composerImpl.b0(onItemClick)
        }
        val dialogChanged = composerImpl.f(dialogMessageState)
        var showMessageDialog: Any? = composerImpl.G()
        if (dialogChanged || showMessageDialog == empty) {
            showMessageDialog = { message: String? -> dialogMessageState.value = message }
            composerImpl.b0(showMessageDialog)
        }

        // Passes the padding change bits on together with fixed flags for the remaining arguments.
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
            onItemClick as (RunListItem?) -> Unit,
            showMessageDialog as (String?) -> Unit,
            composerImpl,
            (changedFlags and 0xe) or 0x9049240,
            64
        )

        // A pending error opens the error dialog, and dismissing it clears the error.
        val error: RunListError? = runListUiState.value.error
        composerImpl.S(-1652989687)
        if (error != null) {
            mainActivity.showErrorDialog(error, { mainActivity.clearError() }, composerImpl, 512)
        }
        composerImpl.p(false)

        val dialogMessageValue: String? = dialogMessageState.value
        composerImpl.S(-1652989464)
        // Showing the message dialog depends only on whether a message is set; setting it to null
        // hides the dialog.
        if (dialogMessageValue != null) {
            val dismissChanged = composerImpl.f(dialogMessageState)
            var onDismiss: Any? = composerImpl.G()
            if (dismissChanged || onDismiss == empty) {
                onDismiss = { dialogMessageState.value = null }
                composerImpl.b0(onDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            mainActivity.showRunDialog(onDismiss as () -> Unit, dialogMessageValue, composerImpl, 512)
        }
        composerImpl.p(false)

        val selectedRunItemValue: RunListItem? = selectedRunItem.value
        // The run picker is shown while an item is selected; confirming opens the map for its
        // items, then clears the selection.
        if (selectedRunItemValue != null) {
            val handleOnDismissRequest = { selectedRunItem.value = null }
            // Reads the entries straight from the current state value, not from the snapshot taken
            // above.
            val entries = runListUiState.value.entries
            val onConfirm = {
                mainActivity.openRunMap(selectedRunItemValue.items)
                handleOnDismissRequest()
            }
            val navigateToSettings = {
                mainActivity.openAppSettings()
            }
            val dismissChanged = composerImpl.f(selectedRunItem)
            var onDismiss: Any? = composerImpl.G()
            if (dismissChanged || onDismiss == empty) {
                onDismiss = handleOnDismissRequest
                composerImpl.b0(onDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            r5.z_2.c(
                entries,
                selectedRunItemValue.items as List<*>,
                onConfirm,
                navigateToSettings,
                onDismiss as () -> Unit,
                composerImpl,
                72
            )
        }
    }
}
