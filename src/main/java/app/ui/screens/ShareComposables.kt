/*
 * Small Compose pieces for the share screen: a back arrow that mirrors in right-to-left layouts,
 * the share title and a generic error title, each read from string resources.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

@Composable
fun ShareBackIcon() {
  Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
}

@Composable
fun ShareTitle() {
  Text(stringResource(R.string.share_title))
}

@Composable
fun ShareGenericTitle() {
  Text(stringResource(R.string.generic_error))
}
