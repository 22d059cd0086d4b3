/*
 * previewBackButton shows a localized done label, and defaultBackButton shows a back arrow icon
 * that mirrors in right-to-left layouts.
 */
package syrovo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

object SyroVoBackButtonLambda {
    val previewBackButton: @Composable () -> Unit = {
        Text(stringResource(R.string.general_done))
    }

    val defaultBackButton: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Outlined.ArrowBack, "Back")
    }
}
