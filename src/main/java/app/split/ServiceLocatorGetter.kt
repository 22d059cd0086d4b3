package app.split

import app.prefs.UserPreferences
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

class ServiceLocatorGetter(arity: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        // Looks up UserPreferences by its Kotlin class in the global container, with no qualifier
        // or parameters.
        return Za.d_2.c0().a_2.b.a(null, Reflection.getOrCreateKotlinClass(UserPreferences::class.java), null)
    }
}
