/*
 * Restart lambda that calls one of two profile composables again with a saved state and callback.
 * The constructor used fixes kind. kind 0 holds a callback taking a User and calls b_2.l. kind 1
 * holds a no-argument callback and calls b_2.m. Both run inside composeWith with the saved flags.
 */
package app.profile

import y0.*
import android.support.v4.media.session.b_2
import app.share.screens.composeWith
import com.belvotra.control.api.User
import kotlin.jvm.internal.Lambda
import y0.d_2
import y0.m_2

class CropScreenWrapper : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val state: ProfileUiState
    @JvmField val content: Lambda<*>
    @JvmField val changedFlags: Int

    /**
     * Passing a no-argument callback selects kind 1, and invoke later casts it back to () -> Unit.
     */
    constructor(state: ProfileUiState, content: () -> Any?, changedFlags: Int) : super(2) {
        this.kind = 1
        this.state = state
        this.content = content as Lambda<*>
        this.changedFlags = changedFlags
    }

    /**
     * Passing a one-argument callback selects kind 0, and invoke later casts it to (User) -> Unit.
     */
    constructor(state: ProfileUiState, content: (Any?) -> Any?, changedFlags: Int) : super(2) {
        this.kind = 0
        this.state = state
        this.content = content as Lambda<*>
        this.changedFlags = changedFlags
    }

    // Restarts the composable with the same state and callback on recomposition
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as m_2
        val changed = (p2 as Number).toInt()
        when (kind) {
            // The saved flags are ORed with 1 before d_2.T, so 0x30 becomes 0x31.
            0 -> composeWith(composer, d_2.T(changedFlags or 1)) {
                b_2.l(
                    state,
                    content as (User) -> Unit
                )
            }
            else -> composeWith(composer, d_2.T(changedFlags or 1)) {
                b_2.m(
                    state,
                    content as () -> Unit
                )
            }
        }
        return Unit
    }
}
