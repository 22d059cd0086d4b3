@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import aws.smithy.kotlin.runtime.io.SdkBuffer as BufferRef
import aws.smithy.kotlin.runtime.io.SdkSource as RawSource
import okio.Source
import okio.Timeout
import okio.Buffer

class ForwardingSourceAdapter(val delegate: RawSource) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        // Wraps the sink in a BufferRef and passes the delegate's count through unchanged.
        return delegate.read(BufferRef(sink), byteCount)
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {
        delegate.close()
    }
}
