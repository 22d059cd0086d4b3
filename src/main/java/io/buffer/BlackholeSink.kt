/*
 * Discards written bytes by skipping them from the source buffer; flush and close do nothing.
 */
package io.buffer

import okio.Buffer
import okio.Sink
import okio.Timeout

class BlackholeSink : Sink {
    override fun close() {
    }
    override fun flush() {
    }
    override fun timeout(): Timeout {
        return Timeout.NONE
    }
    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }
}
