package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

/** The labels of the services' buttons. */
object ProviderButtonContent {
    /**
     * The enabled label offers to disconnect and the disabled one to connect.
     */
    val enabled: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.service_disconnect)) }
    val disabled: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.service_connect)) }
}
