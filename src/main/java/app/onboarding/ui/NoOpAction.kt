/*
 * A zero-argument callback that does nothing when invoked.
 */
package app.onboarding.ui

class NoOpAction : () -> Unit {
    override fun invoke() {}
}
