@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package io.buffer

import okio.Buffer
import okio.Segment
import java.io.Closeable

class Cursor2 : Closeable {
    /** The buffer being read, or null if this cursor is not attached to a buffer. */
    @JvmField
    var buffer: Buffer? = null

    /** The segment of [buffer] being read, or null if this cursor is not positioned on segment data. */
    @JvmField
    var segment: Segment? = null

    /** The offset of the first byte of [data] in [buffer]. */
    @JvmField
    var offset = -1L

    /** The byte array containing cursor data. */
    @JvmField
    var data: ByteArray? = null

    /** The index in [data] of the first valid byte, or -1 if this cursor is not positioned on segment data. */
    @JvmField
    var start = -1

    /** The index in [data] one past the last valid byte, or -1 if this cursor is not positioned on segment data. */
    @JvmField
    var end = -1

    /**
     * Changes the reader position to read at [offset] and returns the number of readable bytes in
     * the segment there, or -1 if [offset] is -1 or the buffer size.
     * @param offset the absolute position in the buffer to begin reading data from. It must be at
     * least -1 and at most the buffer size.
     */
    fun seek(offset: Long): Int {
        val buffer = buffer ?: error("not attached to a buffer")
        if (offset < -1L || offset > buffer.size) {
            throw ArrayIndexOutOfBoundsException("offset=$offset > size=${buffer.size}")
        }

        // -1 and the buffer size are valid positions with no readable byte, so the cursor is
        // detached from any segment and -1 returned.
        if (offset == -1L || offset == buffer.size) {
            this.segment = null
            this.offset = offset
            this.data = null
            this.start = -1
            this.end = -1
            return -1
        }

        // Navigate to the segment that contains `offset`. Start from our current segment if possible.
        var next = buffer.head
        var segment: Segment?
        var segmentOffset = 0L
        var endOffset = buffer.size
        val current = this.segment
        if (current != null) {
            // The current segment bounds the search: it becomes the end if it lies past the
            // target, otherwise the start.
            val currentOffset = this.offset - (this.start - current.pos)
            if (currentOffset > offset) {
                endOffset = currentOffset
                segment = next
                next = current
            } else {
                segment = current
                segmentOffset = currentOffset
            }
        } else {
            segment = next
        }

        // Walks from whichever known bound is nearer to the target, so a seek costs at most half
        // the segments between them.
        if (endOffset - offset > offset - segmentOffset) {
            // search forwards
            while (true) {
                val s = segment!!
                if (offset < (s.limit - s.pos) + segmentOffset) {
                    break
                }
                segmentOffset += (s.limit - s.pos).toLong()
                segment = s.next
            }
        } else {
            // search backwards
            while (endOffset > offset) {
                next = next!!.prev
                endOffset -= (next!!.limit - next.pos).toLong()
            }
            segment = next
            segmentOffset = endOffset
        }

        this.segment = segment
        this.offset = offset
        this.data = segment!!.data
        // Start is the segment's pos plus the target's distance into that segment.
        this.start = segment.pos + (offset - segmentOffset).toInt()
        this.end = segment.limit
        return this.end - this.start
    }

    override fun close() {
        // Closing a cursor that is not attached, including closing it twice, throws.
        check(buffer != null) { "not attached to a buffer" }
        buffer = null
        this.segment = null
        this.offset = -1L
        this.data = null
        this.start = -1
        this.end = -1
    }
}
