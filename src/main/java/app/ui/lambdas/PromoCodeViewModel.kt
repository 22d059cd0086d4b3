package app.ui.lambdas

import android.util.Log
import androidx.lifecycle.ViewModel
import app.billing.PaywallPresenter
import app.database.RunSyncer
import app.prefs.UserPreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The outcome of redeeming a promo code. */
enum class PromoCodeResult { VALID, INVALID, NO_FREE_CODES }

/** The result of the last redeemed code (null until one is answered) and whether one is being redeemed. */
data class PromoCodeUiState(val result: PromoCodeResult? = null, val inProgress: Boolean = false)

/** Redeems promo codes for the signed-in user. */
class PromoCodeViewModel(
    val repository: RunSyncer,
    val userPreferences: UserPreferences,
    val iapManager: PaywallPresenter,
) : ViewModel() {
    /**
     * Writers update this flow. Screens collect state, which is a read-only view of the same
     * value.
     */
    val mutableState = MutableStateFlow(PromoCodeUiState())
    val state = mutableState.asStateFlow()

    /** A failed request counts as an invalid code. */
    val launchContext = CoroutineExceptionHandler { _, exception ->
        Log.e("PromoCodeViewModel", "Redeeming the code failed", exception)
        // A failure also clears inProgress, so an error does not leave the state marked as
        // redeeming.
        mutableState.update { it.copy(result = PromoCodeResult.INVALID, inProgress = false) }
    }
}
