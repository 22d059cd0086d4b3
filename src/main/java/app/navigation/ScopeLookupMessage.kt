/*
 * Builds a lookup trace message that names type t and qualifier q, and kind picks the place
 * searched: 0 for injected parameters, 1 for the scope source, and any other value for other
 * scopes.
 */
package app.navigation

import ext.name
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class ScopeLookupMessage(
    private val t: KClass<*>,
    private val q: Qualifier,
    private val kind: Int
) : Function0<String> {
    override fun invoke(): String {
        return when (kind) {
            0 -> "- lookup? t:'" + name(t) + "' - q:'" + q + "' look in injected parameters"
            1 -> "- lookup? t:'" + name(t) + "' - q:'" + q + "' look at scope source"
            else -> "- lookup? t:'" + name(t) + "' - q:'" + q + "' look in other scopes"
        }
    }
}
