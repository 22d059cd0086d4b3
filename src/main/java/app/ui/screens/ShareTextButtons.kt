/*
 * Button labels for the share screen row, save and finish, read from string resources.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

@Composable
fun RowScope.ShareTextButton() {
  Text(stringResource(R.string.save))
}

@Composable
fun RowScope.FinishTextButton() {
  Text(stringResource(R.string.finish))
}
