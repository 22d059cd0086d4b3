/*
 * Each invocation fetches UserPreferences from Koin's global container, with neither qualifier nor
 * parameters passed to the lookup.
 */
package app.tags.screen

import app.prefs.UserPreferences
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.context.GlobalContext

class CacheServiceLookup(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        return GlobalContext.get().get<UserPreferences>(UserPreferences::class, null, null)
    }

}
