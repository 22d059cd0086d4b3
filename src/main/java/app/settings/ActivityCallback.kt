/*
 * Type 0 finishes the activity and returns Unit; any other type returns the activity's
 * ViewModelStore instead.
 */
package app.settings

import com.belvotra.control.preferences.ServicePreferencesActivity

class ActivityCallback(val activity: ServicePreferencesActivity, val type: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (type) {

            0 -> activity.finish()
            else -> return activity.viewModelStore
        }

        return Unit
    }
}
