/*
 * Allows one blocking session-handling call per permit of the shared semaphore. Each call runs
 * inside runInterruptible, so cancelling the coroutine interrupts the blocked thread.
 */
package session

import client.SessionClient
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

public class SessionFetcher(
    private val source: SessionSource,
    private val client: SessionClient,
    private val mutex: Semaphore,
    private val handler: SessionHandler,
) {
    public suspend fun fetch(): FetchResult =
        mutex.withPermit {
            runInterruptible {
                try {
                    handler.handle(source.getSource(), client)
                } catch (throwable: Throwable) {
                    source.close()
                    throw throwable
                }
            }
        }
}
