package app.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

@Composable
fun ShareBackIcon() {
  // The description is a fixed English string, not a resource.
  Icon(D.q_2.r(), contentDescription = "Back")
}

@Composable
private fun ShareTitle() {
  // Title resource shown while sharing.
  Text(stringResource(R.string.share_title))
}

@Composable
private fun ShareGenericTitle() {
  // Shown in place of the title when an error occurs.
  Text(stringResource(R.string.generic_error))
}
