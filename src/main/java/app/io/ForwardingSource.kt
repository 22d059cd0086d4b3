package app.io

import T5.BufferRef
import T5.RawSource
import io.buffer.j_2

class ForwardingSource(val source: j_2) : RawSource {
    override fun read(sink: BufferRef, byteCount: Long): Long {
        // Unwraps the sink's buffer for source.z and returns its count unchanged.
        return source.z(sink.buffer, byteCount)
    }

    override fun close() {
        source.close()
    }
}
