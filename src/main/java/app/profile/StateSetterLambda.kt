/*
 * Wraps one MutableState and a kind in a no-argument callback. Most kinds write true, false or
 * null into the state, while kind 4 instead reads it as a WorkInfo list and returns a progress
 * fraction.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.work.WorkInfo
import kotlin.jvm.internal.Lambda

class StateSetterLambda(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                state.value = true
            }

            1 -> {
                state.value = false
            }

            2 -> {
                state.value = true
            }

            3 -> {
                state.value = false
            }

            // Fraction of the tracked work that has finished.
            4 -> {
                // Needs state.value to hold a List<WorkInfo>; three finished out of four gives 3f
                // / 4 = 0.75, and an empty list gives 0f / 0, which is NaN.
                val workInfos = state.value as List<WorkInfo>
                return workInfos.count { it.state.isFinished }.toFloat() /
                        (state.value as List<*>).size
            }

            5 -> {
                state.value = true
            }

            6 -> {
                state.value = null
            }

            7 -> {
                state.value = null
            }

            8 -> {
                state.value = false
            }

            9 -> {
                state.value = true
            }

            else -> {
                state.value = false
            }

        }
        return Unit
    }
}
