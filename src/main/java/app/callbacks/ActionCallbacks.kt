package app.callbacks

/**
 * Callbacks of the sign-in fields: kinds 3 and 4 run the submit action when the keyboard's Done is pressed, kind 5
 * hands the typed text on.
 */
class ActionCallbacks(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    /**
     * This constructor only swaps the argument order.
     */
    constructor(kind: Int, onChange: (String) -> Unit) : this(onChange, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Every kind other than 5 treats target as a no-argument action. A target of the wrong
        // type throws ClassCastException.
        if (kind == 5) (target as (String) -> Unit)(value as String) else (target as () -> Unit)()
    }
}
