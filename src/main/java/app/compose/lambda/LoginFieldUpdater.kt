/*
 * Writes a string typed into the login form into the activity's view model state. It replaces one
 * field of the state object and keeps the others. Each kind runs the same loop on a different
 * field.
 */
package app.compose.lambda

import com.belvotra.control.share.doma.DomaLoginActivity
import kotlin.jvm.internal.Lambda

/**
 * kind picks which field gets the new string: 0 for the user name, 1 for the server address,
 * anything else for the password.
 */
class LoginFieldUpdater(
    @JvmField val activity: DomaLoginActivity,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val string = p1 as String
        val viewModel = activity.viewModel
        when (kind) {
            0 -> {
                // Reads the current state and tries to swap in a copy with one field changed. If
                // another update replaced the value in between, compareAndSet fails and the loop
                // reads again, so a concurrent edit is not lost.
                do {
                    val flow = viewModel.state
                    val value = flow.value
                } while (!flow.compareAndSet(value, value.copy(username = string)))
                return Unit
            }
            1 -> {
                do {
                    val flow = viewModel.state
                    val value = flow.value
                } while (!flow.compareAndSet(value, value.copy(wsUrl = string)))
                return Unit
            }
            else -> {
                do {
                    val flow = viewModel.state
                    val value = flow.value
                } while (!flow.compareAndSet(value, value.copy(password = string)))
                return Unit
            }
        }
    }
}
