/*
 * Supplies one of two fixed stack trace labels, and the companion holds shared instances for kind
 * 0 (remove parameters) and kind 1 (clear parameters).
 */
package app.navigation

class StackLabel(private val kind: Int) : Function0<String> {
    override fun invoke(): String {
        return when (kind) {
            0 -> "| remove parameters from stack"
            else -> "| clear parameter stack"
        }
    }

    companion object {
        val REMOVE_PARAMETERS: StackLabel = StackLabel(0)
        val CLEAR_PARAMETERS: StackLabel = StackLabel(1)
    }
}
