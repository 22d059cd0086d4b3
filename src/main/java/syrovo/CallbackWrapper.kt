/*
 * Runs the wrapped callback and reshapes its result by kind: Unit for 0..7, true for 8..10, and a
 * number mapped into 0..1 otherwise.
 */
package syrovo

class CallbackWrapper(
    private val callback: () -> Any?,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        11 -> (callback() as Number).toFloat().coerceIn(0f, 1f)
        in 0..7 -> {
            callback()
            Unit
        }
        in 8..10 -> {
            callback()
            true
        }
        else -> {
            // Other kinds, including negative ones: a result of 0.9 gives 0.3f, and 1.2 gives 1f.
            if ((callback() as Number).toFloat() >= 1f) 1f else 0.3f
        }
    }
}
