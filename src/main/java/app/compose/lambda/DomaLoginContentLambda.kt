/*
 * Supplies two composable bodies for the login screen, chosen by caseIndex. Index 0 passes
 * u0.O2_2.l a DomaLoginNavLambda whose case 0 finishes the activity, together with
 * NavigationContent.secondVariant. Any other index collects the view model's state and renders a
 * LoginScaffoldSlot inside AppTheme. Both branches can call only L() instead of building anything.
 */
package app.compose.lambda

import com.belvotra.control.share.doma.DomaLoginActivity
import y0.*
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.State
import app.theme.AppTheme

@Suppress("UNCHECKED_CAST")
class DomaLoginContentLambda(
    @JvmField val activity: DomaLoginActivity,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = composerArg as y0.m_2
                // Content is built only when changedArg masked with 0xb differs from 2, or when
                // x() returns false; otherwise only L() runs. A changedArg that is not a Number
                // makes the cast throw.
                if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    u0.O2_2.l(
                        DomaLoginNavLambda(activity, 0),
                        null,
                        false,
                        null,
                        null,
                        NavigationContent.secondVariant,
                        composer,
                        196608,
                        30
                    )
                }
                return Unit
            }
            else -> {
                val composer = composerArg as y0.m_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    val viewModel = activity.viewModel
                    val uiState = oa.a.n(viewModel.state, composer)
                    // The collected state goes to slot 1 of LoginScaffoldSlot along with the
                    // activity. The unchecked cast assumes the view model's state holds a
                    // LoginUiState.
                    val content = G0.b_2.b(composer, -1640259267, LoginScaffoldSlot(1, activity, uiState as State<LoginUiState>))
                    AppTheme(false, content, composer, 48)
                }
                return Unit
            }
        }
    }
}
