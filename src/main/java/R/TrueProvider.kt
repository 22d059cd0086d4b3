/*
 * Shared function object whose invoke returns true on every call.
 */
package R

object TrueProvider : () -> Boolean {
    override fun invoke(
    ) = true
}
