/*
 * Kind 0 finishes the activity when invoked; any other kind returns its viewModelStore instead.
 */
package syrovo

import com.belvotra.control.syrovo.SyroVoActivity

class ActivityCallbacks(
    private val activity: SyroVoActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.finish()
        else -> activity.viewModelStore
    }
}
