package app.io

import T5.BufferRef
import T5.RawSink
import io.buffer.G_2
import io.buffer.K_2
import io.buffer.h_2

class ForwardingSink(val delegate: RawSink) : G_2 {
    override fun K(source: h_2, byteCount: Long) {
        // Wraps the incoming buffer in a BufferRef so the RawSink delegate can take it.
        delegate.write(BufferRef(source), byteCount)
    }

    override fun flush() {
        delegate.flush()
    }

    /**
     * Always K_2.d, whatever the delegate does.
     */
    override fun g(): K_2 {
        return K_2.d
    }

    override fun close() {
        delegate.close()
    }
}
