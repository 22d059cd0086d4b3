/*
 * Passes its variant, 0 or 1, to the callback; variant 2 throws IllegalArgumentException, and any
 * other variant passes null.
 */
package app.feed

class SelectionCallback(
    private val variant: Int,
    private val callback: Function1<Any?, Unit>
): Function0<Unit>{
    override fun invoke() {
        when (variant) {
            0 -> callback(0)
            1 -> callback(1)
            2 -> throw IllegalArgumentException("variant $variant")
            else -> callback(null)
        }
    }
}
