/*
 * Returns the context's TelemetryProvider, or the library's no-op provider when no
 * TelemetryContext is present.
 */
package telemetry

import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider.Companion.None as NoopTelemetryProvider
import kotlin.coroutines.CoroutineContext

fun CoroutineContext.telemetryOf(): TelemetryProvider =
    this[TelemetryContext.Key]?.provider ?: NoopTelemetryProvider
