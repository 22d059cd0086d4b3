package app.dallavia

import account.UserFieldLabel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvotra.control.api.User
import details.ToggleSection
import lists.EmptyStateButtonContent
import lists.TextIconButtonContent
import mainscreen.SelectTextAction
import map2.CompareRouteMenuLeadingIcon
import map2.CompareRouteMenuText
import map2.CompareRouteMenuTrailingIcon
import app.map2.MapUiState
import app.map2.MenuAction
import profile.UserAvatar
import app.ui.screens.ToggleStateAction
import section.SectionViewModel
import settings.SectionAction
import app.settings.SettingsViewModel
import app.share.screens.StateUpdateLambda
import theme.LinkColor



/**
 * Each constructor fixes a kind and puts its arguments into source, subject and action in the
 * order that eventPanelLambdaLibraryRoles casts them back for that kind.
 */
private class EventPanelLambdaLibraryConstructors(kind: Int, mask: Int, source: Any?, subject: Any?, action: Any?) {
    /**
     * Kind 2: source is the button click, subject the optional text, action the text click.
     */
    constructor(
        text: String?,
        onTextClick: (String) -> Unit,
        mask: Int,
        onButtonClick: () -> Unit,
    ) : this(2, mask, onButtonClick, text, onTextClick)

    /**
     * Kind 1 stores the callback in subject and the map state in action, the reverse of kind 0's
     * layout.
     */
    constructor(
        onMenuAction: (MenuAction) -> Unit,
        mask: Int,
        state: MapUiState,
        menuExpanded: MutableState<Boolean>,
    ) : this(1, mask, menuExpanded, onMenuAction, state)

    /**
     * Kind 3: source is the section model used for both toggle actions, action is the separate
     * target passed to ToggleSection.
     */
    constructor(
        viewModel: SettingsViewModel,
        sectionModel: SectionViewModel,
        mask: Int,
        sectionTarget: SectionViewModel,
    ) : this(3, mask, sectionModel, viewModel, sectionTarget)

    /**
     * Kind 4 is also the else branch, so any kind outside 0 to 3 lands here and casts scope to
     * PaddingValues.
     */
    constructor(
        inputState: MutableState<String>,
        user: User,
        avatarUrl: String?,
        mask: Int,
    ) : this(4, mask, inputState, user, avatarUrl)
}

/**
 * Draws one panel chosen by kind. Every slot must hold the type its branch casts it to, or a
 * ClassCastException is thrown while composing.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
@Composable
private fun eventPanelLambdaLibraryRoles(kind: Int, mask: Int, source: Any?, subject: Any?, action: Any?, scope: Any?) =
        when (kind) {
            1 -> {
                val onMenuAction = subject as (MenuAction) -> Unit
                val state = action as MapUiState
                val menuExpanded = source as MutableState<Boolean>
                // The compare-route item is shown whether or not any location exists.
                MenuAction.AddCompareRoute.MenuItemView(onMenuAction)
                // The divider and second item appear only when at least one location exists.
                if (state.locations.isNotEmpty()) {
                    HorizontalDivider()
                    // Choosing this item acts on menuExpanded through ToggleStateAction, not on
                    // onMenuAction.
                    DropdownMenuItem(
                        text = CompareRouteMenuText,
                        onClick = { ToggleStateAction(menuExpanded as y0.Y_2, 19)() },
                        leadingIcon = CompareRouteMenuLeadingIcon,
                        trailingIcon = CompareRouteMenuTrailingIcon,
                    )
                }
            }
            2 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // onButtonClick is read before the text check because both layouts below call
                    // it.
                    val onButtonClick = source as () -> Unit
                    val text = subject as String?
                    if (text != null && text.isNotEmpty()) {
                        val onTextClick = action as (String) -> Unit
                        Text(
                            text = text,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .clickable(onClick = SelectTextAction(onTextClick, text)),
                            style = MaterialTheme.typography.bodyMedium.copy(color = LinkColor),
                        )
                        // The weighted spacer pushes the icon button to the row's trailing edge.
                        Spacer(Modifier.weight(1f))
                        IconButton(onClick = onButtonClick, content = TextIconButtonContent)
                    } else {
                        TextButton(onClick = onButtonClick, content = EmptyStateButtonContent)
                    }
                }
            }
            3 -> {
                val state = subject as SettingsViewModel
                val sectionModel = source as SectionViewModel
                // Both toggle actions wrap the same sectionModel and differ only in the number
                // passed with it.
                ToggleSection(
                    state.mapAlpha.value,
                    SectionAction(sectionModel, 3),
                    SectionAction(sectionModel, 4),
                    action as SectionViewModel,
                )
                // The divider is inset 16dp at both sides and sits 16dp below the toggle section.
                HorizontalDivider(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                )
            }
            else -> {
                // This branch needs scope to be the PaddingValues given by its host; any other
                // value throws here.
                val paddingValues = scope as PaddingValues
                // reverseScrolling shows the bottom of the column first, and imePadding keeps the
                // text field clear of the soft keyboard.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .imePadding()
                        .verticalScroll(rememberScrollState(), reverseScrolling = true),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val user = subject as User
                        val fullName = user.fullName
                        // A null full name is passed as an empty string, so the format argument is
                        // never null.
                        Text(
                            text = stringResource(2132017762, fullName ?: ""),
                            modifier = Modifier.padding(16.dp),
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // action is cast as String?, so the avatar may receive null for avatarUrl.
                        UserAvatar(Modifier.size(40.dp), user, action as String?)
                    }
                    val inputState = source as MutableState<String>
                    // Each edit is written straight into inputState, so the field reflects that
                    // state only.
                    OutlinedTextField(
                        value = inputState.value,
                        onValueChange = StateUpdateLambda(inputState, 19),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        label = UserFieldLabel,
                    )
                }
            }
        }
