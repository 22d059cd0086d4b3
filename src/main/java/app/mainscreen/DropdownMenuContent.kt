/*
 * Builds up to three menu entries inside a scope-taking lambda, each one a text, an icon and a
 * click callback handed to u0.m_2.b. The first entry appears only when showAction is true and
 * menuItems.hasMapImage holds; the second and third are always built. Each callback is a
 * ProfileCallbacks that wraps the matching action, a fixed code (13, 14 or 15) and the shared
 * stateHolder. It is rebuilt only when f() reports the action or the state as changed.
 */
package app.mainscreen

import y0.*
import app.ui.lambdas.ProfileCallbacks

class DropdownMenuContent(
    // passed by the caller but not stored
    changedFlags: Int,
    @JvmField val onFirstAction: () -> Unit,
    @JvmField val onSecondAction: () -> Unit,
    @JvmField val stateHolder: androidx.compose.runtime.MutableState<Boolean>,
    @JvmField val onThirdAction: () -> Unit,
    @JvmField val menuItems: RunListItemModel,
    @JvmField val showAction: Boolean
) : Function3<Y.D_2, y0.m_2, Int, Unit> {
        override fun invoke(scope: Y.D_2, composer: y0.m_2, changed: Int) {
            // The mask 0x51 keeps bits 0, 4 and 6 of changed. For example, 16 and 18 both give 16
            // and lead to the x() check, while 17 gives 17 and always builds the entries.
            if ((changed and 0x51) == 16 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                val composerImpl = composer as y0.p_2
                composerImpl.S(180949989)
                val empty = y0.l_2.a
                val show = showAction
                val state = stateHolder
                // Both conditions must hold, so with showAction false the map-image entry is left
                // out even when the item has a map image.
                if (show && menuItems.hasMapImage) {
                    val text = ComposableSingletons.firstItemText
                    val action = onFirstAction
                    val keysChanged = composerImpl.f(action) or composerImpl.f(state)
                    var onClick = composerImpl.G()
                    // The value from G() is reused unless either f() call returns true or the
                    // value equals y0.l_2.a. In those cases a new ProfileCallbacks is built and
                    // passed to b0.
                    if (keysChanged || onClick == empty) {
                        onClick = ProfileCallbacks(action, 13, state)
                        composerImpl.b0(onClick)
                    }
                    u0.m_2.b(
                        text,
                        onClick as Function0<Unit>,
                        null,
                        ComposableSingletons.firstItemIcon,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composerImpl,
                        3078,
                        500
                    )
                }
                // This runs whether or not the first entry was built, so the S(180949989) call
                // above is always followed by this p(false).
                composerImpl.p(false)
                val text1 = ComposableSingletons.secondItemText
                val action1 = onSecondAction
                val keysChanged1 = composerImpl.f(action1) or composerImpl.f(state)
                var onClick1 = composerImpl.G()
                if (keysChanged1 || onClick1 == empty) {
                    onClick1 = ProfileCallbacks(action1, 14, state)
                    composerImpl.b0(onClick1)
                }
                u0.m_2.b(
                    text1,
                    onClick1 as Function0<Unit>,
                    null,
                    ComposableSingletons.secondItemIcon,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composerImpl,
                    3078,
                    500
                )
                val text2 = ComposableSingletons.thirdItemText
                val action2 = onThirdAction
                val keysChanged2 = composerImpl.f(action2) or composerImpl.f(state)
                var onClick2 = composerImpl.G()
                if (keysChanged2 || onClick2 == empty) {
                    onClick2 = ProfileCallbacks(action2, 15, state)
                    composerImpl.b0(onClick2)
                }
                u0.m_2.b(
                    text2,
                    onClick2 as Function0<Unit>,
                    null,
                    ComposableSingletons.thirdItemIcon,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composerImpl,
                    3078,
                    500
                )
            }
        }
    }
