/*
 * Holds a map of key-value pairs in a coroutine context, so that log can attach them to every
 * entry written from that coroutine.
 */
package app.logging

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class LoggingContextElement(val contextMap: Map<String, Any>) :
    AbstractCoroutineContextElement(Key) {
    /**
     * The companion is the key, so a context holds at most one such element, and adding another
     * replaces it.
     */
    companion object Key : CoroutineContext.Key<LoggingContextElement>

    /**
     * Equality and hashing depend only on contextMap.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggingContextElement) return false

        if (contextMap != other.contextMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contextMap.hashCode()
        return result
    }

    override fun toString():
            String = "LoggingContextElement($contextMap)"
}
