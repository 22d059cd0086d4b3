/*
 * Completes the call's job so it takes no new children; if children are still running, it logs a
 * trace message and cancels the in-flight call, then waits for the job to finish either way.
 */
@file:OptIn(aws.smithy.kotlin.runtime.InternalApi::class)

package net.jalvovia.client

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.telemetry.logging.logger
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

object CallCancellation
{
    @JvmStatic
    suspend fun cancelInFlight(call: HttpCall)
    {
        // Without a completable Job in the call's context there is nothing to wait on, so it
        // returns at once.
        val job = call.coroutineContext[Job] as? CompletableJob ?: return

        job.complete()

        // still waiting on children: cancel the in-flight call
        if (!job.isCompleted)
        {
            val name = HttpCall::class.qualifiedName
                ?: throw IllegalArgumentException("logger<T> cannot be used on an anonymous object")
            call.coroutineContext.logger(name).trace(null, CancelCallMessage)
            call.cancelInFlight()
        }

        job.join()
    }
}
