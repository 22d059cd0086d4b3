/*
 * Sends an outgoing request through the interceptors held in a MapImageRendererLibraryRoles and
 * then through an execution handler, either once or under a retry strategy. execute applies the
 * transmit interceptors first. A body that reports isOneShot is then sent a single time inside a
 * span context, and any other body goes through strategy.retry. Each attempt runs in proceed,
 * which wraps the handler call with every interceptor's before-attempt and after-attempt reads.
 * state.input must be set before execute, because proceed checks it with checkNotNull.
 */
package app.network2

import conversions.RequestConversions
import app.database.MapImageRendererLibraryRoles
import handler.RequestHandler
import http.HttpRequestBuilder
import http.HttpRequestView
import interceptor.AttemptContext
import interceptor.AttemptResultContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import app.network.HttpCall
import operation.CallAttributes
import operation.ChannelCall
import pipeline.ExecutionHandler
import policy.RetryPolicy
import strategy.ExceptionOutcome
import strategy.ResponseOutcome
import strategy.RetryStrategy
import app.common.support.CursorQueries
import telemetry.TelemetryContext
import telemetry.TelemetryProviders
import tracecontext.RootTraceContext
import tracecontext.TraceContextElement
import tracecontext.TraceContexts
import tracing.NoOpTraceSpan
import tracing.SpanElement
import tracing.SpanStatus
import tracing.TraceSpan
import views.RequestViews

class RequestExecutor(
    val strategy: RetryStrategy,
    val policy: RetryPolicy,
    val state: MapImageRendererLibraryRoles
) : RequestHandler<ChannelCall<HttpRequestBuilder>, Any> {

    override suspend fun execute(
        call: ChannelCall<HttpRequestBuilder>,
        executor: ExecutionHandler<ChannelCall<HttpRequestBuilder>, Any>
    ): Any {
        // The builder is wrapped as a view so the transmit interceptors can act on it. Their
        // returned view is turned back into a builder and placed in the call made by
        // ChannelCall.withSubject, which every attempt below shares.
        val requestView = HttpRequestView(call.subject, true)
        val modifiedRequest = state.applyTransmitInterceptors(requestView)
        val processCall = ChannelCall.withSubject(call, RequestConversions.toBuilder(modifiedRequest))
        // Attempt numbers start at 1, and proceed uses the number minus one to index the list of
        // recorded calls.
        var attempt = 1

        // One-shot bodies are sent inside a span, without the retry strategy.
        if (processCall.subject.body.isOneShot()) {
            if (RequestExecutor::class.qualifiedName == null) {
                throw IllegalArgumentException("withSpan<T> cannot be used on an anonymous object")
            }
            TelemetryProviders.telemetryOf(coroutineContext).tracerProvider
            TraceContexts.traceContextOf(coroutineContext)
            val span: TraceSpan = NoOpTraceSpan
            val result = try {
                val telemetryContext = coroutineContext[TelemetryContext.Key]
                val rootContext = if (telemetryContext?.provider?.contextManager != null) RootTraceContext else null
                // With a telemetry provider that has a context manager, the attempt starts from
                // RootTraceContext. Otherwise it keeps the caller's TraceContextElement, or an
                // empty context if there is none.
                val traceContext: CoroutineContext = if (rootContext != null) {
                    TraceContextElement(rootContext)
                } else {
                    coroutineContext[TraceContextElement.Key] ?: EmptyCoroutineContext
                }
                val spanContext = EmptyCoroutineContext + SpanElement(span) + traceContext
                withContext(spanContext) {
                    proceed(this@RequestExecutor, processCall, executor, attempt)
                }
            } catch (e: Exception) {
                if (e is CancellationException) {
                    CursorQueries.setAttribute(span, "cancelled", true)
                } else {
                    span.setStatus(SpanStatus.ERROR)
                    CursorQueries.recordException(span, e)
                }
                throw e
            }
            return result.getOrThrow()
        }

        // Every other body goes through the retry strategy. attempt++ hands the current number to
        // proceed and then raises it, so the first try gets 1 and the second gets 2.
        val retryPolicy = ContextRetryPolicy(policy, coroutineContext)
        val outcome = strategy.retry(retryPolicy) {
            proceed(this@RequestExecutor, processCall, executor, attempt++)
        }
        // A response outcome keeps the attempt's own Result, which may hold a failure. An
        // exception outcome is turned into a failed Result, so both cases end in getOrThrow.
        val result = when (outcome) {
            is ResponseOutcome -> outcome.result
            is ExceptionOutcome -> Result.failure(outcome.exception)
        }
        return result.getOrThrow()
    }

    companion object {

        suspend fun proceed(
            the: RequestExecutor,
            processCall: ChannelCall<HttpRequestBuilder>,
            executor: ExecutionHandler<ChannelCall<HttpRequestBuilder>, Any>,
            index: Int
        ): Result<Any> {
            val requestView = RequestViews.immutableView(processCall.subject)
            val state = the.state
            // Cleared so the before-attempt reads cannot see the response of an earlier attempt.
            // It is set to this attempt's response after the call.
            state.dataSource = null
            val input = checkNotNull(state.input)
            val beforeContext = AttemptContext(input, requestView, state.executionContext)
            // Every interceptor is read; the latest failure wins and keeps earlier ones as suppressed.
            var readResult: Result<Unit> = Result.success(Unit)
            for (interceptor in state.interceptors) {
                val next = runCatching { interceptor.readBeforeAttempt(beforeContext) }
                val error = next.exceptionOrNull() ?: continue
                readResult.exceptionOrNull()?.let { error.addSuppressed(it) }
                readResult = Result.failure(error)
            }

            // When any before-attempt read failed, the executor is not called and that failure
            // becomes the attempt's result. runCatching keeps an executor failure inside the
            // Result instead of throwing it.
            val attemptResult: Result<Any> = if (readResult.isFailure) {
                Result.failure(readResult.exceptionOrNull()!!)
            } else {
                runCatching { executor.call(processCall) }
            }

            // On attempt 2 the recorded call at position 1 is taken. If the list is absent or too
            // short, httpCall is null and the interceptors and contexts get a null response.
            val calls: List<HttpCall>? = processCall.context.getOrNull(CallAttributes.calls)
            val httpCall = (calls ?: emptyList()).getOrNull(index - 1)
            val httpRequest = RequestViews.immutableView(processCall.subject)
            val result = state.applyAttemptInterceptors(attemptResult, httpRequest, httpCall?.response)

            val response = httpCall?.response
            val afterInput = checkNotNull(state.input)
            state.dataSource = response
            val afterContext = AttemptResultContext(afterInput, result, httpRequest, response, state.executionContext)
            var afterReadResult: Result<Unit> = Result.success(Unit)
            for (interceptor in state.interceptors) {
                val next = runCatching { interceptor.readAfterAttempt(afterContext) }
                val error = next.exceptionOrNull() ?: continue
                afterReadResult.exceptionOrNull()?.let { error.addSuppressed(it) }
                afterReadResult = Result.failure(error)
            }
            // A failed after-attempt read is thrown here and replaces whatever the attempt
            // interceptors produced. Otherwise their result, success or failure, is returned.
            afterReadResult.getOrThrow()
            return result
        }
    }
}
