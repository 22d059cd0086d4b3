package net.jalvovia.client

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.job

/**
 * Mode 0 runs a call on a K5.b_2 engine; mode 1 hands the request to a P5.e_2, and other modes
 * forward to a wrapped stage.
 */
class CallEngineWrapper : T5.e_2<P5.y_2, Any?>
{
    @JvmField val mode: Int
    @JvmField val engine: Any

    constructor(engine: K5.b_2) { this.mode = 0; this.engine = engine }
    constructor(engine: T5.e_2<P5.y_2, Any?>, mode: Int) { this.mode = mode; this.engine = engine }

    @Suppress("UNCHECKED_CAST")
    override suspend fun a(request: P5.y_2): Any? =
        when (this.mode)
        {
            0 ->
                this.executeEngine(request.a, (request.b as Q5.b_2).b())
            1 ->
                (this.engine as P5.e_2).b(request)
            else ->
                (this.engine as T5.e_2<P5.y_2, Any?>).a(request)
        }

    @OptIn(InternalCoroutinesApi::class)
    suspend fun executeEngine(executionContext: Y5.a, request: Q5.h_2): Any?
    {
        val engine = this.engine as K5.b_2
        // A call on an engine whose job is no longer active fails at once instead of starting.
        if (!engine.coroutineContext.job.isActive) throw K5.g_2()

        val outerContext = coroutineContext

        // The call job is a child of the engine job, so closing the engine cancels it, while the
        // caller is linked only by hand below.
        val callJob = Job(engine.coroutineContext[Job])

        // Values read from the caller's context are copied into the call context so they carry
        // over into the engine coroutine.
        val context = engine.coroutineContext + callJob + CoroutineName("call-context") +
            h6.i_2(h6.j_2.a(outerContext)) +
            j6.m_2(outerContext[j6.m_2.U]?.T ?: emptyMap()) +
            (i6.h_2.a(outerContext)?.let { i6.g_2(it) } ?: EmptyCoroutineContext)

        // Cancel the call when the caller is cancelled, and drop that link once the call completes
        outerContext[Job]?.let { callerJob ->
            val cleanup = callerJob.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
                if (cause != null) callJob.cancel(CancellationException(cause.message, cause))
            }
            // Disposing the handler on completion stops a long-lived caller job from holding every
            // finished call.
            callJob.invokeOnCompletion { cleanup.dispose() }
        }

        return engine.async(context + K5.t_2(context)) { engine.P(executionContext, request) }.await()
    }
}
