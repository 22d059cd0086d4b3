package net.jalvovia.client

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

object CallCancellation
{
    @JvmStatic
    suspend fun cancelInFlight(call: M5.k)
    {
        // Calls without a completable job are left alone.
        val job = call.X[Job] as? CompletableJob ?: return

        // complete() lets the job finish once its children end, so only a still-running call is
        // cancelled below.
        job.complete()

        // still waiting on children: cancel the in-flight call
        if (!job.isCompleted)
        {
            val name = M5.k::class.qualifiedName
                ?: throw IllegalArgumentException("logger<T> cannot be used on an anonymous object")
            j6.b_2.b(call.X, name).a(null, CancelCallMessage)
            call.a()
        }

        // Waits until the job and all its children have finished before returning.
        job.join()
    }
}
