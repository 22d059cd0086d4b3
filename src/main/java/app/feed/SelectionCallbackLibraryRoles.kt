package app.feed



/**
 * Variant 2 of SelectionCallback: compose-ui's graphics-layer scope filled by the callback and its outline rebuilt (k1.g0_2 is an R8 name). No app code builds it. Moved here unchanged.
 */
@Suppress("UNCHECKED_CAST")
private class SelectionCallbackLibraryRoles(private val variant: Int, private val callback: Function1<Any?, Unit>) { fun invoke() { {
    // A variant other than 2 matches no branch and does nothing.
    when (variant) {
            2 -> {
                // Let the callback fill the shared layer scope, then rebuild its outline
                val scope = k1.g0_2.x0
                callback(scope)
                // The outline is rebuilt after the callback so any shape or size it set is taken
                // into account.
                scope.o0 = scope.h0.createOutline(scope.k0, scope.m0, scope.l0)
            }
    }
}
}
}
