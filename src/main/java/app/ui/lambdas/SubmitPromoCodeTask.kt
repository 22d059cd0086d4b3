package app.ui.lambdas

import app.billing.PaywallPresenter
import kotlinx.coroutines.flow.update

/**
 * Redeems [code] for the signed-in user: 2xx is a valid code, 410 (Gone) means no free codes are
 * left, anything else is an invalid code. A valid code refreshes the subscription state.
 */
class SubmitPromoCodeTask(private val viewModel: PromoCodeViewModel, private val code: String) {
    suspend operator fun invoke() {
        // The previous result is cleared first, so an earlier answer is not shown while this
        // request is pending.
        viewModel.mutableState.update { it.copy(result = null, inProgress = true) }
        // A missing user id is sent as an empty string. The code is sent without surrounding
        // whitespace.
        val response = viewModel.repository.api.redeemPromoCode(viewModel.userPreferences.userId ?: "", code.trim())
        val result = when {
            response.isSuccessful -> PromoCodeResult.VALID
            response.code() == 410 -> PromoCodeResult.NO_FREE_CODES
            else -> PromoCodeResult.INVALID
        }
        // The refresh gets an empty callback, so its result is not used here.
        if (result == PromoCodeResult.VALID) PaywallPresenter.fetchCustomerInfo(viewModel.iapManager) {}
        viewModel.mutableState.update { it.copy(result = result, inProgress = false) }
    }
}
