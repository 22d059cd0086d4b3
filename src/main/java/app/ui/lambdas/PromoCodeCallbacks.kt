/*
 * Handles the no-argument actions of the promo code activity. Variants 0 and 2 finish the
 * activity. Variant 1 clears the first field of the view model's PromoCodeUiState. Any other
 * variant returns the activity's viewModelStore instead of Unit.
 */
package app.ui.lambdas

import com.belvotra.control.preferences.promocode.PromoCodeActivity

import kotlin.jvm.internal.Lambda

class PromoCodeCallbacks(val activity: PromoCodeActivity, val variant: Int) :
    Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                this.activity.finish()
                return Unit
            }
            1 -> {
                val viewModel = this.activity.viewModel.value as PromoCodeViewModel
                // Retry until the state is swapped for a copy whose first field is cleared
                do {
                    val stateFlow = viewModel.mutableState
                    // The value is read again on every pass, so if another writer changes it
                    // first, compareAndSet fails and the copy is rebuilt from the newer state.
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, (current as PromoCodeUiState).copy(null)))
                return Unit
            }
            2 -> {
                this.activity.finish()
                return Unit
            }
            else -> {
                return this.activity.viewModelStore
            }
        }
    }
}
