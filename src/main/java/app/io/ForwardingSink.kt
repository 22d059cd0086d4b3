@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import aws.smithy.kotlin.runtime.io.SdkBuffer
import aws.smithy.kotlin.runtime.io.SdkSink
import okio.Sink
import okio.Timeout
import okio.Buffer

class ForwardingSink(val delegate: SdkSink) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        // Wraps the incoming buffer in an SdkBuffer so the SdkSink delegate can take it.
        delegate.write(SdkBuffer(source), byteCount)
    }

    override fun flush() {
        delegate.flush()
    }

    /**
     * Always Timeout.NONE, whatever the delegate does.
     */
    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {
        delegate.close()
    }
}
