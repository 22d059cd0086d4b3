/*
 * Each of write, flush, close and timeout switches on kind and casts target and extra to the types
 * that role needs, so a mismatched pair throws ClassCastException on first use. The suppression
 * lets the code use okio internals such as Segment fields and SegmentPool.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network

import app.counters.ByteCounter
import app.telemetry.MetricAttributes
import java.io.OutputStream
import okio.AsyncTimeout
import io.buffer.Buffer
import okio.SegmentPool
import io.buffer.Sink
import io.buffer.Timeout
import okio.checkOffsetAndCount

/**
 * One sink class for three roles, picked by [kind]:
 * 0 forwards to a wrapped sink, 1 guards writes with an [AsyncTimeout],
 * anything else writes straight to an [OutputStream].
 */
class SinkWrapper(
    @JvmField val target: Any,
    @JvmField val kind: Int,
    @JvmField val extra: Any,
) : Sink {

    /**
     * Sets up the forwarding role: the sink becomes target and the counter is kept as extra.
     */
    constructor(sink: fb.i_2, counter: ByteCounter, attributes: MetricAttributes) : this(sink, 0, counter)

    override fun write(source: Buffer, byteCount: Long) {
        when (kind) {
            0 -> {
                (target as fb.i_2).write(source, byteCount)
            }
            1 -> {
                // Throws if byteCount is negative or larger than source.size.
                checkOffsetAndCount(source.size, 0L, byteCount)
                var remaining = byteCount
                while (remaining > 0L) {
                    // Write at most about 64 KiB per timeout window.
                    var toWrite = 0L
                    var segment = source.head!!
                    // Adds whole segments until 64 KiB or the remaining count is reached. With
                    // 8192-byte segments and 10000 bytes left, the second segment brings toWrite
                    // to 16384, which is cut back to 10000.
                    while (toWrite < 65536L) {
                        toWrite += (segment.limit - segment.pos).toLong()
                        if (toWrite >= remaining) {
                            toWrite = remaining
                            break
                        }
                        segment = segment.next!!
                    }
                    val sink = extra as Sink
                    val timeout = target as AsyncTimeout
                    // Each chunk gets its own timeout window, so the deadline applies to one chunk
                    // and not to the whole write.
                    timeout.withTimeout { sink.write(source, toWrite) }
                    remaining -= toWrite
                }
            }
            else -> {
                checkOffsetAndCount(source.size, 0L, byteCount)
                var remaining = byteCount
                while (remaining > 0L) {
                    (extra as Timeout).throwIfReached()
                    val head = source.head!!
                    val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
                    (target as OutputStream).write(head.data, head.pos, toCopy)
                    head.pos += toCopy
                    remaining -= toCopy
                    // Moving pos and size together keeps the buffer's size equal to its unread
                    // bytes.
                    source.size -= toCopy

                    // A drained head segment is unlinked and returned to the pool; pop gives the
                    // next segment, or null after the last one.
                    if (head.pos == head.limit) {
                        source.head = head.pop()
                        SegmentPool.recycle(head)
                    }
                }
            }
        }
    }

    override fun close() {
        when (kind) {
            0 -> {
                val sink = target as fb.i_2
                sink.c()
                sink.close()
            }
            1 -> {
                val sink = extra as Sink
                val timeout = target as AsyncTimeout
                timeout.withTimeout { sink.close() }
            }
            else -> (target as OutputStream).close()
        }
    }

    override fun flush() {
        when (kind) {
            0 -> (target as fb.i_2).flush()
            1 -> {
                val sink = extra as Sink
                val timeout = target as AsyncTimeout
                timeout.withTimeout { sink.flush() }
            }
            else -> (target as OutputStream).flush()
        }
    }

    override fun timeout(): Timeout {
        return when (kind) {
            0 -> (target as fb.i_2).timeout()
            // The AsyncTimeout object is also this sink's Timeout.
            1 -> target as AsyncTimeout
            else -> extra as Timeout
        }
    }

    override fun toString(): String {
        return when (kind) {
            1 -> "AsyncTimeout.sink(" + extra + ")"
            // Only kind 2 gets a stream label; other values above 1 print the default string.
            2 -> "sink(" + target + ")"
            else -> super.toString()
        }
    }
}
