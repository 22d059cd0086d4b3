/*
 * Carries a TelemetryProvider inside a coroutine context, keyed by its companion, so coroutine
 * code can look it up.
 */
package telemetry

import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class TelemetryContext(val provider: TelemetryProvider) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<TelemetryContext>

    override fun toString(): String = "TelemetryContext($provider)"
}
