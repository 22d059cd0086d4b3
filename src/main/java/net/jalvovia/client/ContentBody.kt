/*
 * Adapts either a response, whose length comes from its Z, or a given source with a given length,
 * to k. kind records which constructor ran, and d casts closeable back to match.
 */
package net.jalvovia.client

import H5.k
import java.io.Closeable

class ContentBody : k
{
    @JvmField val kind: Int
    @JvmField val closeable: Closeable
    @JvmField val contentLength: Long?

    constructor(response: Oa.M_2) : super()
    {
        this.kind = 1
        this.closeable = response
        val body = response.Z
        // A negative h() becomes null, an unknown length.
        this.contentLength = if (body.h() >= 0L) body.h() else null
    }

    constructor(contentLength: Long?, source: T5.A_2) : super()
    {
        this.kind = 0
        this.closeable = source
        this.contentLength = contentLength
    }

    override fun a(): Long? =
        this.contentLength

    override fun c(): Boolean =
        true

    override fun d(): T5.A_2 =
        when (this.kind)
        {
            0 -> this.closeable as T5.A_2
            else -> {
                // For kind 1, each call to d reads the source from the response again rather than
                // caching it.
                val source = (this.closeable as Oa.M_2).Z.t()
                val wrapped: Any = source
                if (wrapped is U5.i_2) wrapped.T else U5.g_2(source)
            }
        }
}
