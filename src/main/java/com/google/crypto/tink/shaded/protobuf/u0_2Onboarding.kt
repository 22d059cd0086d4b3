package com.google.crypto.tink.shaded.protobuf

import androidx.compose.runtime.Composer
import app.auth.AuthViewModel
import app.auth.AuthenticationUiState
import app.onboarding.ui.OnboardingUiState
import app.share.screens.composeWith
import com.belvotra.control.onboarding.OnboardingContent

/** The onboarding's content in its compiled form: the composer and changed flags come from the caller. */
fun u0_2.i(
    settings: AuthenticationUiState, billing: AuthViewModel, uiState: OnboardingUiState,
    onPurchase: () -> Unit, onDismiss: () -> Unit, onRestore: () -> Unit, onBack: () -> Unit,
    onSkip: (String) -> Unit, onClose: (String) -> Unit, onRetry: (String) -> Unit,
    composer: Composer, changed: Int,
) = composeWith(composer, changed) {
    // The content runs in composeWith with the caller's composer and changed flags.
    OnboardingContent(settings, billing, uiState, onPurchase, onDismiss, onRestore, onBack, onSkip)
}
