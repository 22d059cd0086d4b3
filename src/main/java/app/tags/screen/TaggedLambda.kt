/*
 * Adapts a wrapped function to a zero-argument call, chosen by kind. Kinds 0, 2 to 9, 12 and 13
 * run a no-argument function and return Unit. Kind 1 returns its list, or an empty one when the
 * TLS peer is unverified. Kinds 10 and 11 pass a follow type, and every other kind passes null.
 */
package app.tags.screen

import app.feed.FollowType
import kotlin.jvm.internal.Lambda
import javax.net.ssl.SSLPeerUnverifiedException

class TaggedLambda : Lambda<Any?>, Function0<Any?> {
    val kind: Int
    val inner: Function<*>

    constructor(kind: Int, inner: Function1<*, *>) : super(0) {
        this.kind = kind
        this.inner = inner
    }

    constructor(inner: Function0<*>, kind: Int) : super(0) {
        this.kind = kind
        this.inner = inner
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> { (inner as Function0<*>).invoke(); Unit }
            // Only a peer-verification failure is caught; any other exception propagates to the
            // caller.
            1 -> try {
                (inner as Function0<*>).invoke() as List<*>
            } catch (_: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }
            10 -> { (inner as Function1<FollowType, *>).invoke(FollowType.FOLLOWERS); Unit }
            11 -> { (inner as Function1<FollowType, *>).invoke(FollowType.FOLLOWEES); Unit }
            in 2..9, in 12..13 -> { (inner as Function0<*>).invoke(); Unit }
            else -> { (inner as Function1<Any?, *>).invoke(null); Unit }
        }
    }
}
