@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import aws.smithy.kotlin.runtime.io.SdkBuffer
import aws.smithy.kotlin.runtime.io.SdkSource
import okio.Source
import okio.Timeout
import okio.Buffer

class ForwardingSourceAdapter(val delegate: SdkSource) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        // Wraps the sink in an SdkBuffer and passes the delegate's count through unchanged.
        return delegate.read(SdkBuffer(sink), byteCount)
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {
        delegate.close()
    }
}
