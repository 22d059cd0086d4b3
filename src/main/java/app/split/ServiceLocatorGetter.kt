/*
 * Fetches UserPreferences from Koin's global container with no qualifier or parameters; the arity
 * argument only reaches the Lambda base.
 */
package app.split

import app.prefs.UserPreferences
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.core.context.GlobalContext

class ServiceLocatorGetter(arity: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        return GlobalContext.get().get<UserPreferences>(Reflection.getOrCreateKotlinClass(UserPreferences::class.java), null, null)
    }
}
