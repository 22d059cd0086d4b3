/*
 * Holds a request, its response, both channels and a coroutine context as one scope; a copy can
 * carry a new response, and cancelling stops both the body task and the call.
 */
package app.network

import app.channels.Channel
import app.content.CancellableBody
import app.handlers.HttpResponse
import app.requests.ClientRequest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class HttpCall(
    val request: ClientRequest,
    val response: HttpResponse,
    val inputChannel: Channel,
    val outputChannel: Channel,

    override val coroutineContext: CoroutineContext,

    val call: Ta.o_2
) : CoroutineScope {

    fun withResponse(response: HttpResponse): HttpCall =
        HttpCall(request, response, inputChannel, outputChannel, coroutineContext, call)

    fun cancelCall() {
        // Failures while cancelling the body are swallowed, so call.cancel() below still runs.
        runCatching {
            (response.body as? CancellableBody)?.task?.cancel()
        }
        call.cancel()
    }
}
