/*
 * Picks composable content by variant. Variant 0 draws a back arrow button, variant 1 a top app
 * bar that reuses variant 0 as its navigation icon, and any other value the themed settings screen
 * fed by the presenter's UI state.
 */
package allenor.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import app.billing.PaywallPresenter
import app.share.screens.composeWith
import app.theme.AppTheme
import com.belvotra.control.preferences.allenor.AlleNorScreen
import com.belvotra.control.preferences.allenor.AlleNorActivity

class AlleNorContent(
    val variant: Int,
    val activity: AlleNorActivity
) : (Composer, Int) -> Unit {

    /**
     * Passes the composer and change flags to composeWith, with Content as the body.
     */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) { Content() }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        when (variant) {
            // A click runs AlleNorAction variant 0, which finishes the activity.
            // BACK_NAVIGATION_ALT is the icon form.
            0 -> IconButton(
                onClick = { AlleNorAction(0, activity).invoke() },
                content = { BackNavigationContent.BACK_NAVIGATION_ALT.Content() },
            )
            1 -> TopAppBar(
                title = { BackNavigationContent.BACK_NAVIGATION.Content() },
                navigationIcon = { AlleNorContent(0, activity).Content() },
            )
            else -> {
                // collectAsState stays subscribed to the flow while this branch is in composition,
                // so each new UI state recomposes AlleNorScreen.
                val clubState = (activity.viewModelLazy as Lazy<PaywallPresenter>).value.uiStateFlow.collectAsState()
                AppTheme(false) {
                    AlleNorScreen(activity, clubState)
                }
            }
        }
    }

}
