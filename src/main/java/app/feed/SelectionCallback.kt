package app.feed

/**
 * Adapts a one-argument callback to a no-argument click: variants 0 and 1 pass that index, 2 fills
 * the shared layer scope, anything else passes null.
 */
class SelectionCallback(
    private val variant: Int,
    private val callback: Function1<Any?, Unit>
): Function0<Unit>{
    override fun invoke() {
        when (variant) {
            0 -> callback(0)
            1 -> callback(1)
            2 -> {
                // Let the callback fill the shared layer scope, then rebuild its outline
                val scope = k1.g0_2.x0
                callback(scope)
                // The outline is rebuilt after the callback so any shape or size it set is taken
                // into account.
                scope.o0 = scope.h0.createOutline(scope.k0, scope.m0, scope.l0)
            }
            else -> callback(null)
        }
    }
}
