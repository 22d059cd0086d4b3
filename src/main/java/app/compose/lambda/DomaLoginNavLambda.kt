/*
 * Maps caseIndex to one zero-argument action on a DomaLoginActivity. Index 0 closes the screen, 1
 * starts the login runner, 2 opens a web page through a VIEW intent, and 3 clears the
 * login-success flag and then closes. Indexes 0 to 3 return Unit; any other index returns the
 * activity's ViewModelStore instead.
 */
package app.compose.lambda

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.belvotra.control.share.doma.DomaLoginActivity
import kotlin.jvm.internal.Lambda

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
                val viewModel = activity.viewModel
                // The scope built around Dispatchers.IO is not stored, so no code here keeps a
                // handle to the launched job.
                val runner = LoginRunner(viewModel, null)
                // The login runs off the main thread; a failure goes to the view model's handler.
                CoroutineScope(Dispatchers.IO).launch(viewModel.scope, block = runner)
                return Unit
            }
            2 -> {
                val uri = Uri.parse("https://www.orienteering-maps.example/doma/")
                activity.startActivity(Intent("android.intent.action.VIEW", uri))
                return Unit
            }
            3 -> {
                val viewModel = activity.viewModel
                var value: Any?
                do {
                    val state = viewModel.state
                    value = state.value
                } while (
                    !state.compareAndSet(value, (value as LoginUiState).copy(loginSuccess = false))
                )
                activity.finish()
                return Unit
            }
            else -> {
                val viewModelStore: ViewModelStore = activity.viewModelStore
                return viewModelStore
            }
        }
    }
}
