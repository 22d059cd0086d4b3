/*
 * Sets a shared boolean to true for the length of each press, so other code can read whether the
 * user is touching.
 */
package app.onboarding.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Keeps [stateHolder] true while the pointer is pressed.
 */
class UserStateCollector(
    private val stateHolder: MutableState<Boolean>
) {
    suspend fun collect(scope: PointerInputScope) {
        // The flag resets after either a release or a cancellation, because tryAwaitRelease
        // returns in both cases.
        scope.detectTapGestures(onPress = {
            stateHolder.value = true
            tryAwaitRelease()
            stateHolder.value = false
        })
    }
}
