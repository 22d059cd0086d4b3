package app.io

import T5.BufferRef
import T5.RawSource
import io.buffer.I_2
import io.buffer.K_2
import io.buffer.h_2

class ForwardingSourceAdapter(val delegate: RawSource) : I_2 {
    override fun z(sink: h_2, byteCount: Long): Long {
        // Wraps the sink in a BufferRef and passes the delegate's count through unchanged.
        return delegate.read(BufferRef(sink), byteCount)
    }

    override fun g(): K_2 {
        return K_2.d
    }

    override fun close() {
        delegate.close()
    }
}
