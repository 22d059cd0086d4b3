/*
 * A zero-argument callback (arity 0 in the Lambda base) that sets the stored unit system as the
 * view model's distance unit.
 */
package app.settings

import kotlin.jvm.internal.Lambda
import app.prefs.UnitSystem

class ProviderActionLambda(
    private val viewModel: SettingsViewModel,
    private val event: UnitSystem,
    private val actionIndex: Int,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0 -> viewModel.setDistanceUnit(event)
            else -> viewModel.setDistanceUnit(event)
        }
    }
}
