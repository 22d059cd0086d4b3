@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import aws.smithy.kotlin.runtime.io.SdkBuffer as BufferRef
import aws.smithy.kotlin.runtime.io.SdkSink as RawSink
import okio.Sink
import okio.Timeout
import okio.Buffer

class ForwardingSink(val delegate: RawSink) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        // Wraps the incoming buffer in a BufferRef so the RawSink delegate can take it.
        delegate.write(BufferRef(source), byteCount)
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
