@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import aws.smithy.kotlin.runtime.io.SdkBuffer as BufferRef
import aws.smithy.kotlin.runtime.io.SdkSource as RawSource
import okio.Source as I_2
import okio.Timeout as K_2
import okio.Buffer as h_2

class ForwardingSourceAdapter(val delegate: RawSource) : I_2 {
    override fun read(sink: h_2, byteCount: Long): Long {
        // Wraps the sink in a BufferRef and passes the delegate's count through unchanged.
        return delegate.read(BufferRef(sink), byteCount)
    }

    override fun timeout(): K_2 {
        return K_2.NONE
    }

    override fun close() {
        delegate.close()
    }
}
