package app.ui.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The promo code screen's contents; the bar's icon and title are PromoLabelContent's. */
object PromoCodeComposables {
    val backButtonIcon = PromoLabelContent.backIcon
    val topBarTitle = PromoLabelContent.headerLabel
    /**
     * The label is the platform's own OK string, so it follows the device language without an app
     * resource.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
}
