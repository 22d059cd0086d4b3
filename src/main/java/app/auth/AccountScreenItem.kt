/*
 * Renders one of five composable bodies chosen by kind, with state and holder as untyped slots
 * that invoke casts to whatever that kind expects. The secondary constructors fix kind 0 (the
 * sign-in and sign-up flow driven by AuthenticationUiState and AuthViewModel), kind 1 (the
 * subscribe prompt) and kind 2 (a text link or fallback button); any other kind comes only from
 * the primary constructor. Each body runs inside composeWith with the Composer and change flags
 * Compose passes in, and the only value kept across recompositions is the remembered click wrapper
 * in kind 2.
 */
package app.auth

import app.tags.screen.TaggedLambda
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support.IconLabelButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.currentComposer
import app.share.screens.composeWith
import callbacks.ErrorHandlerLambda
import app.feed.ClubReactionsUiState
import com.belvotra.control.runlist.MainActivity
import com.belvotra.control.R
import components.TextComposableSingletons
import app.main.ui.AuthForm
import app.analytics.AuthState
import app.analytics.DeviceBrand
import kotlin.jvm.internal.Lambda

/**
 * state and holder must hold the types that kind expects, because invoke casts them; a mismatch
 * fails with ClassCastException when the body composes, not when the object is built.
 */
class AccountScreenItem(val state: Any?, val holder: Any?, val flags: Int, val kind: Int) : Lambda<Unit>(3), Function3<Any?, Composer, Int, Unit> {

    constructor(state: AuthenticationUiState, flags: Int, viewModel: AuthViewModel) : this(state, viewModel, flags, 0)
    constructor(uiState: ClubReactionsUiState, onClick: Function0<Unit>, flags: Int) : this(uiState, onClick, flags, 1)
    /**
     * The text goes into state and the callback into holder, the reverse of the parameter order,
     * and kind 2 undoes this when it casts.
     */
    constructor(onClick: Function0<Unit>, text: String?, flags: Int) : this(text, onClick, flags, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer, changed) {
        when (kind) {
            0 -> {
                val uiState = state as AuthenticationUiState
                val viewModel = holder as AuthViewModel
                // Any status other than the three handled here renders nothing.
                when (uiState.status) {
                    AuthState.NOT_AUTHENTICATED -> {
                        val type = uiState.type
                        // With no flow chosen yet, a guest label and two 150 dp buttons offer the
                        // sign-up and sign-in choices, and the SIGNUP and SIGNIN blocks below then
                        // draw nothing.
                        if (type == null) {
                            Text(stringResource(R.string.label_guest_user), Modifier.padding(16.dp))
                            Button(onClick = LoginNavCallback(viewModel, 4), modifier = Modifier.width(150.dp), content = AccountComposableSingletons.signUpOptionContent)
                            Button(onClick = LoginNavCallback(viewModel, 5), modifier = Modifier.width(150.dp), content = AccountComposableSingletons.signInOptionContent)
                        } else {
                            AuthForm.EmailCard(uiState, AuthStateCallback(viewModel, 2), ErrorHandlerLambda(uiState, 11, viewModel), currentComposer, 0)
                            // Only sign-up adds the age checkbox; its checked value is read from
                            // uiState.birthYearConfirmed, so it changes only when the view model
                            // publishes a new state, not by local toggling.
                            if (type == AuthFlowType.SIGNUP) {
                                Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Checkbox(uiState.birthYearConfirmed, AuthStateCallback(viewModel, 3))
                                    Text(stringResource(R.string.label_age), style = MaterialTheme.typography.labelSmall)
                                }
                            }
                        }
                        if (type == AuthFlowType.SIGNUP) {
                            // Submit stays disabled until birthYearConfirmed is true, so the
                            // checkbox above gates sign-up.
                            Button(onClick = LoginNavCallback(viewModel, 6), modifier = Modifier.width(150.dp).padding(16.dp), enabled = uiState.birthYearConfirmed, content = AccountComposableSingletons.signUpSubmitContent)
                            TextButton(onClick = LoginNavCallback(viewModel, 7), content = AccountComposableSingletons.signUpAlternateContent)
                        }
                        if (type == AuthFlowType.SIGNIN) {
                            Button(onClick = LoginNavCallback(viewModel, 8), modifier = Modifier.width(150.dp).padding(16.dp), content = AccountComposableSingletons.signInSubmitContent)
                            TextButton(onClick = LoginNavCallback(viewModel, 9), content = AccountComposableSingletons.signInAlternateContent)
                        }
                    }
                    AuthState.WAITING_FOR_PASSCODE -> {
                        Text(stringResource(R.string.label_passcode), Modifier.padding(16.dp))
                        AuthForm.EmailSection(uiState, AuthStateCallback(viewModel, 1), LoginNavCallback(viewModel, 0), currentComposer, 0)
                        // Enabled only for a non-empty passcode: "" disables it, "1" enables it.
                        Button(onClick = LoginNavCallback(viewModel, 1), enabled = uiState.passcode.length > 0, content = AccountComposableSingletons.passcodeSubmitContent)
                        TextButton(onClick = LoginNavCallback(viewModel, 2), modifier = Modifier.padding(16.dp), content = AccountComposableSingletons.passcodeAlternateContent)
                    }
                    AuthState.INITIALIZING -> {
                        // The message resource is formatted with the username as its argument.
                        Text(stringResource(R.string.message_freezeout, uiState.username))
                        Button(onClick = LoginNavCallback(viewModel, 3), modifier = Modifier.padding(vertical = 16.dp), content = AccountComposableSingletons.messageActionContent)
                    }
                    else -> {}
                }
            }
            1 -> {
                val uiState = state as ClubReactionsUiState
                // The extra element above the button appears only when hasSubscription is false;
                // the subscribe button itself always shows.
                if (!uiState.hasSubscription) {
                    android.support.v4.media.session.b_2.k(Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
                }
                IconLabelButton(
                    Icons.Filled.Star,
                    stringResource(R.string.action_subscribe_now),
                    holder as Function0<Unit>,
                    Modifier.padding(horizontal = 16.dp).padding(bottom = 32.dp)
                )
            }
            2 -> {
                val onClick = holder as Function0<Unit>
                val text = state as String?
                if (text != null && text.length > 0) {
                    val style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface)
                    // remember keyed on onClick keeps one TaggedLambda across recompositions and
                    // builds a new one only when a different callback arrives.
                    val handler = remember(onClick) { TaggedLambda(onClick, 7) }
                    Text(text, Modifier.padding(horizontal = 16.dp).clickable(onClick = handler as () -> Unit), style = style)
                } else {
                    TextButton(onClick = onClick, content = TextComposableSingletons.fallbackButtonContent)
                }
            }
            3 -> {
                // Content of a button showing an icon followed by its label
                val icon = state as ImageVector
                val text = holder as String
                // The content description appends " icon" to the label, so "Save" reads as "Save
                // icon".
                Icon(icon, "$text icon", Modifier.size(20.dp))
                Text(text, Modifier.padding(start = 10.dp))
            }
            else -> {
                // Content of the bottom sheet listing the device brands
                val activity = state as MainActivity
                val onSelect = holder as Function0<Unit>
                // The first option passes null as its brand, ahead of the three named brands, and
                // every option shares onSelect.
                Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    activity.DeviceBrandOption(null, onSelect)
                    activity.DeviceBrandOption(DeviceBrand.SUUNTO, onSelect)
                    activity.DeviceBrandOption(DeviceBrand.GARMIN, onSelect)
                    activity.DeviceBrandOption(DeviceBrand.POLAR, onSelect)
                }
            }
        }
    }
}
