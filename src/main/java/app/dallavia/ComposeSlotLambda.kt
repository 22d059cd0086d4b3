package app.dallavia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.UploadFile
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.DeviceBrand
import app.share.screens.composeWith
import com.belvotra.control.R

/**
 * Button contents chosen by kind; kind 23 is an entry of the import sheet: a file when value is
 * null, else the watch service that value names.
 */
class ComposeSlotLambda(private val kind: Int, private val value: Any?) : (RowScope, Composer, Int) -> Unit {
    /**
     * Only kind 23 draws anything. Every other kind leaves the row empty.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composeWith(composer, changed) { scope.content() }

    private val content: @Composable RowScope.() -> Unit = {
        when (kind) {
            23 -> {
                // value must be a DeviceBrand or null, or this cast throws.
                val brand = value as DeviceBrand?
                if (brand == null) {
                    // The icon has no description because the text beside it names the entry.
                    Icon(Icons.Filled.UploadFile, null)
                    Text(stringResource(R.string.import_file), Modifier.padding(start = 12.dp))
                } else {
                    // Color.Unspecified keeps the logo's own colours instead of tinting it.
                    Icon(painterResource(brand.logo()), null, Modifier.size(24.dp), tint = Color.Unspecified)
                    Text(stringResource(R.string.import_from, brand.serviceName()), Modifier.padding(start = 12.dp))
                }
            }
        }
    }
}
