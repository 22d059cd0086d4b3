package app.compose.lambda

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelStore
import com.belvotra.control.share.doma.DomaLoginActivity
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument actions for the login screen, selected by caseIndex. Index 4 and above return the
 * activity's ViewModelStore instead of Unit.
 */
class DomaLoginNavLambda(
    @JvmField val activity: DomaLoginActivity,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                activity.finish()
                return Unit
            }
            1 -> {
                val viewModel = DomaLoginActivity.viewModelOf(activity)
                val dispatcher = wa.N_2.a
                val launchScope = wa.z_2.a(Da.e_2.U)
                val runner = LoginRunner(viewModel, null)
                // The login work is launched in the view model's scope, so its lifetime follows
                // the view model rather than this click.
                wa.D_2.m(launchScope, viewModel.scope, null, runner, 2)
                return Unit
            }
            2 -> {
                val uri = Uri.parse("https://www.orienteering-maps.example/doma/")
                activity.startActivity(Intent("android.intent.action.VIEW", uri))
                return Unit
            }
            3 -> {
                val viewModel = DomaLoginActivity.viewModelOf(activity)
                var value: Any?
                do {
                    val state = viewModel.state
                    value = state.value
                } while (
                    !state.h(
                        value,
                        LoginUiState.copy(value as LoginUiState, null, null, null, false, null, false, 63)
                    )
                )
                // finish runs only after the state update has been applied.
                activity.finish()
                return Unit
            }
            else -> {
                // Unlike the other cases, this one returns a value, so callers of the default
                // index must use the result.
                val viewModelStore: ViewModelStore = activity.viewModelStore
                return viewModelStore
            }
        }
    }
}
