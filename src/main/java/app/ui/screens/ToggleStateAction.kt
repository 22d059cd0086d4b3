/*
 * Zero-argument action whose index picks one fixed write to state: most indexes store true or
 * false, 28 stores null, and 10 and 11 return the value instead of writing.
 */
package app.ui.screens

import y0.Y_2

class ToggleStateAction(val state: Y_2, val index: Int) : kotlin.jvm.internal.Lambda<Any?>(0), ma.a {
    override fun invoke(): Any? {
        val list: List<*>? = null
        val unit = Z9.B_2.a
        when (index) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = true
            5 -> state.value = false
            // The cast keeps null, and a non-list value throws ClassCastException.
            10 -> return if (state != null) state.value as List<*>? else list
            11 -> {
                // Throws if the value is null or not a Boolean.
                val value = state.value as Boolean
                return value
            }
            12 -> state.value = true
            13 -> state.value = false
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = false
            17 -> state.value = true
            18 -> state.value = false
            19 -> state.value = true
            20 -> state.value = true
            21 -> state.value = false
            22 -> state.value = true
            23 -> state.value = true
            24 -> state.value = true
            25 -> state.value = false
            26 -> state.value = true
            28 -> state.value = null
            else -> state.value = false
        }
        // Indexes 6 to 9, 27 and unlisted ones store false via else before this return.
        return unit
    }
}
