/*
 * Composable lambda object that renders one of two AuthForm sections with the same state and
 * callbacks, chosen by kind. The import aliases swap the names: EmailSection here is AuthForm's
 * EmailCard, and CredentialsSection is its EmailSection.
 */
package app.auth

import androidx.compose.runtime.Composer
import app.main.ui.AuthForm.Companion.EmailCard as EmailSection
import app.main.ui.AuthForm.Companion.EmailSection as CredentialsSection

class ComposableWrapper(
    private val state: AuthenticationUiState,
    private val onChange: (String) -> Unit,
    private val onSubmit: () -> Unit,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Kind 0 selects the card and any other value selects the section. The incoming changed
        // value is unused; flags is passed on with its low bit set.
        when (kind) {
            0 -> EmailSection(state, onChange, onSubmit, composer, y0.d_2.T(flags or 1))
            else -> CredentialsSection(state, onChange, onSubmit, composer, y0.d_2.T(flags or 1))
        }
    }
}
