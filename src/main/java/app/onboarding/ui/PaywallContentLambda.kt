// updateChangedFlags is internal to the Compose runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding.ui

import app.auth.AuthenticationUiState
import app.auth.AuthViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.google.crypto.tink.shaded.protobuf.i
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/** Recomposes the paywall content with the arguments it was first called with. */
class PaywallContentLambda(
    val settings: AuthenticationUiState,
    val billing: AuthViewModel,
    val uiState: OnboardingUiState,
    val onPurchase: () -> Unit,
    val onDismiss: () -> Unit,
    val onRestore: () -> Unit,
    val onBack: () -> Unit,
    val onSkip: (String) -> Unit,
    val onClose: (String) -> Unit,
    val onRetry: (String) -> Unit,
    val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The Int the composer passes is ignored. The flags come from the changed value captured at
     * construction.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Sets the lowest bit before adjusting. For example, a captured value of 6 becomes 7
        // before it goes through updateChangedFlags.
        val flags = updateChangedFlags(changed or 1)
        // All ten captured arguments are passed unchanged and in constructor order, followed by
        // the current composer and the computed flags.
        u0_2.i(
            settings,
            billing,
            uiState,
            onPurchase,
            onDismiss,
            onRestore,
            onBack,
            onSkip,
            onClose,
            onRetry,
            composer,
            flags,
        )
    }
}
