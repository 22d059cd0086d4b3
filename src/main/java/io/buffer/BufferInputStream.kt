/*
 * Reads an okio Source as a java.io.InputStream, switching on mode. Mode 0 casts the source to a
 * Buffer and reads it directly. Any other mode casts it to a RealBufferedSource, checks that it is
 * open, and refills its buffer from the underlying source in reads of up to 8192 bytes, but only
 * when that buffer is empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.buffer

import okio.Buffer
import okio.RealBufferedSource
import okio.Source
import okio.checkOffsetAndCount
import java.io.IOException
import java.io.InputStream

class BufferInputStream(@JvmField val source: Source, @JvmField val mode: Int) : InputStream() {
    override fun available(): Int {
        // The size is clamped to Int range, so a buffer holding more than 2147483647 bytes reports
        // 2147483647; other modes count only bytes already buffered and never pull from upstream.
        return if (mode == 0) {
            (source as Buffer).size.coerceAtMost(Integer.MAX_VALUE.toLong()).toInt()
        } else {
            val realBufferedSource = source as RealBufferedSource
            if (realBufferedSource.closed) throw IOException("closed")
            realBufferedSource.buffer.size.coerceAtMost(Integer.MAX_VALUE.toLong()).toInt()
        }
    }

    override fun close() {
        if (mode != 0) {
            (source as RealBufferedSource).close()
        }
    }

    override fun read(): Int {
        return if (mode == 0) {
            val buffer = source as Buffer
            // Masking with 0xff maps the signed byte into 0..255, so a 0xFF byte returns 255
            // rather than the end-of-stream value -1.
            if (buffer.size > 0L) buffer.readByte().toInt() and 0xff else -1
        } else {
            val realBufferedSource = source as RealBufferedSource
            if (realBufferedSource.closed) throw IOException("closed")
            val buffer = realBufferedSource.buffer
            if (buffer.size == 0L && realBufferedSource.source.read(buffer, 8192L) == -1L) {
                -1
            } else {
                buffer.readByte().toInt() and 0xff
            }
        }
    }

    private fun noop() {
    }

    override fun read(data: ByteArray, offset: Int, byteCount: Int): Int {
        return if (mode == 0) {
            (source as Buffer).read(data, offset, byteCount)
        } else {
            val realBufferedSource = source as RealBufferedSource
            if (realBufferedSource.closed) throw IOException("closed")
            checkOffsetAndCount(data.size.toLong(), offset.toLong(), byteCount.toLong())
            val bufferedSource = realBufferedSource.buffer
            // At most one refill happens per call, so asking for 10000 bytes with an empty buffer
            // returns at most 8192.
            if (bufferedSource.size == 0L) {
                val read = realBufferedSource.source.read(bufferedSource, 8192L)
                if (read == -1L) return -1
            }
            bufferedSource.read(data, offset, byteCount)
        }
    }

    override fun toString(): String {
        return if (mode == 0) {
            (source as Buffer).toString() + ".inputStream()"
        } else {
            (source as RealBufferedSource).toString() + ".inputStream()"
        }
    }
}
