/*
 * Provides two shared callbacks for places that need an action but do nothing; both kinds run an
 * empty branch.
 */
package app.feed

/** Empty callbacks. */
internal class NoOpAction private constructor(private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    companion object {
        @JvmField val NO_OP = NoOpAction(0)
        @JvmField val NO_OP_SECONDARY = NoOpAction(1)
    }
}
