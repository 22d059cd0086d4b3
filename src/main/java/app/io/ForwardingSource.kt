@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import aws.smithy.kotlin.runtime.io.SdkBuffer
import aws.smithy.kotlin.runtime.io.SdkSource
import okio.Source

class ForwardingSource(val source: Source) : SdkSource {
    override fun read(sink: SdkBuffer, byteCount: Long): Long {
        // Unwraps the sink's buffer for source.read and returns its count unchanged.
        return source.read(sink.inner, byteCount)
    }

    override fun close() {
        source.close()
    }
}
