@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import aws.smithy.kotlin.runtime.io.SdkBuffer as BufferRef
import aws.smithy.kotlin.runtime.io.SdkSink as RawSink
import okio.Sink as G_2
import okio.Timeout as K_2
import okio.Buffer as h_2

class ForwardingSink(val delegate: RawSink) : G_2 {
    override fun write(source: h_2, byteCount: Long) {
        // Wraps the incoming buffer in a BufferRef so the RawSink delegate can take it.
        delegate.write(BufferRef(source), byteCount)
    }

    override fun flush() {
        delegate.flush()
    }

    /**
     * Always K_2.NONE, whatever the delegate does.
     */
    override fun timeout(): K_2 {
        return K_2.NONE
    }

    override fun close() {
        delegate.close()
    }
}
