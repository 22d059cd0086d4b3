/*
 * Adapts three kinds of stage to one operation handler, with mode choosing the branch: mode 0
 * sends the built request through an HttpClientEngine, mode 1 resolves an auth scheme, and other
 * modes delegate to another handler. On the engine path the call runs in its own job under the
 * engine's job, linked to the caller's job for cancellation, and carries the caller's telemetry,
 * log pairs and trace span into the engine's coroutine.
 */
@file:OptIn(aws.smithy.kotlin.runtime.InternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.jalvovia.client

import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngineClosedException
import aws.smithy.kotlin.runtime.http.engine.SdkRequestContextElement
import aws.smithy.kotlin.runtime.http.operation.AuthSchemeResolver
import aws.smithy.kotlin.runtime.http.operation.OperationRequest
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.io.Handler
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.telemetry.TelemetryProviderContext
import aws.smithy.kotlin.runtime.telemetry.logging.LoggingContextElement
import aws.smithy.kotlin.runtime.telemetry.telemetryProvider
import aws.smithy.kotlin.runtime.telemetry.trace.TraceSpanContext
import aws.smithy.kotlin.runtime.telemetry.trace.traceSpan
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.job

/**
 * Mode 0 runs a call on an HttpClientEngine; mode 1 hands the request to an AuthSchemeResolver, and other modes
 * forward to a wrapped stage.
 */
class CallEngineWrapper : Handler<OperationRequest<HttpRequestBuilder>, Any?>
{
    @JvmField val mode: Int
    /**
     * Stored untyped and cast by mode in call, so a mismatched mode and object fails with
     * ClassCastException only when a request arrives.
     */
    @JvmField val engine: Any

    constructor(engine: HttpClientEngine) { this.mode = 0; this.engine = engine }
    /**
     * Mode 1 needs an object that is also an AuthSchemeResolver, since call casts engine to that
     * type.
     */
    constructor(engine: Handler<OperationRequest<HttpRequestBuilder>, Any?>, mode: Int) { this.mode = mode; this.engine = engine }

    @Suppress("UNCHECKED_CAST")
    override suspend fun call(request: OperationRequest<HttpRequestBuilder>): Any? =
        when (this.mode)
        {
            // The builder is turned into an HttpRequest before the engine sees it.
            0 ->
                this.executeEngine(request.context, (request.subject as HttpRequestBuilder).build())
            1 ->
                (this.engine as AuthSchemeResolver).resolve(request)
            else ->
                (this.engine as Handler<OperationRequest<HttpRequestBuilder>, Any?>).call(request)
        }

    @OptIn(InternalCoroutinesApi::class)
    suspend fun executeEngine(executionContext: ExecutionContext, request: HttpRequest): Any?
    {
        val engine = this.engine as HttpClientEngine
        // A closed or cancelled engine rejects the call before any job is created.
        if (!engine.coroutineContext.job.isActive) throw HttpClientEngineClosedException()

        val outerContext = coroutineContext

        // As a child of the engine's job, the call is cancelled when the engine's job is
        // cancelled, and the async below runs under this job.
        val callJob = Job(engine.coroutineContext[Job])

        // The engine's context supplies the dispatcher, while the caller's context supplies
        // telemetry, log pairs and any trace span; with no caller span, EmptyCoroutineContext adds
        // nothing.
        val context = engine.coroutineContext + callJob + CoroutineName("call-context") +
            TelemetryProviderContext(outerContext.telemetryProvider) +
            LoggingContextElement(outerContext[LoggingContextElement.Key]?.kvPairs ?: emptyMap()) +
            (outerContext.traceSpan?.let { TraceSpanContext(it) } ?: EmptyCoroutineContext)

        // Cancel the call when the caller is cancelled, and drop that link once the call completes
        outerContext[Job]?.let { callerJob ->
            val cleanup = callerJob.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
                if (cause != null) callJob.cancel(CancellationException(cause.message, cause))
            }
            // Disposing the caller's handler once the call finishes keeps a long-lived caller job
            // from holding finished calls.
            callJob.invokeOnCompletion { cleanup.dispose() }
        }

        // await returns the roundTrip result or rethrows its failure, including
        // CancellationException when the call was cancelled.
        return engine.async(context + SdkRequestContextElement(context)) { engine.roundTrip(executionContext, request) }.await()
    }
}
