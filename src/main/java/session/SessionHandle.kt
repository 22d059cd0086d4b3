/*
 * A session source over an optional data channel; getSource and close are synchronized on the
 * instance, so neither can run during the other.
 */
package session

import shared.SessionRequest
import stream.DataSource
import util.closeQuietly

public class SessionHandle(
    channel: DataSource?,
    public override val request: SessionRequest,
) : SessionSource() {
    private val channel: DataSource? = channel
    private var closed: Boolean = false

    @Synchronized
    override fun getSource(): DataSource {
        // This check comes first, so a closed handle throws even when it still holds a channel.
        if (closed) {
            throw IllegalStateException("closed")
        }
        return channel ?: throw NullPointerException()
    }

    @Synchronized
    override fun close() {
        closed = true
        channel?.let { closeQuietly(it) }
    }
}
