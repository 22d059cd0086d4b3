package app.ui.screens

import y0.Y_2

import categories.CategoryFilter

/**
 * Each index is a fixed action on the one state holder; most set a boolean, a few read or
 * transform the value and return it instead of unit.
 */
class ToggleStateAction(val state: Y_2<Any?>, val index: Int) : kotlin.jvm.internal.Lambda<Any?>(0), ma.a<Any?> {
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
            6 -> {
                // Keep only the back stack entries whose destination uses the "composable" navigator
                val entries = state.value as List<*>
                val arrayList = ArrayList<Any?>()
                for (next in entries) {
                    if ((next as I3.j_2).U.T == "composable") {
                        arrayList.add(next)
                    }
                }
                // Returns a new list and leaves state unchanged.
                return arrayList
            }
            7 -> return Z.j_2(state.value as ma.c_2<Any?, Any?>)
            8 -> return a0.h_2(state.value as ma.c_2<Any?, Any?>)
            9 -> return (state.value as ma.a<*>).invoke() as b0.A_2
            // The null check on state cannot be false for a non-null parameter, so this returns
            // the held list, which may itself be null.
            10 -> return if (state != null) state.value as List<*>? else list
            11 -> {
                val value = state.value as Boolean
                return value
            }
            12 -> {
                // The read of hiddenCategoryIds is kept for its side effect of loading that
                // object; the value itself is unused.
                val hiddenCategoryIds = CategoryFilter.hiddenCategoryIds
                state.value = true
            }
            13 -> {
                val hiddenCategoryIds = CategoryFilter.hiddenCategoryIds
                state.value = false
            }
            14 -> state.value = true
            15 -> {
                val hiddenCategoryIds = CategoryFilter.hiddenCategoryIds
                state.value = false
            }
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
            // Returns the held value cast to t0.h_2 or null.
            27 -> return state.value as t0.h_2?
            28 -> state.value = null
            else -> state.value = false
        }
        return unit
    }
}
