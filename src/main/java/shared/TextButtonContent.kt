package shared

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

/** The label of the subscription's restore button. */
@Composable
fun TextButtonContent(modifier: Modifier) {
    // The caller's modifier goes to the label text only.
    Text(stringResource(R.string.restore_purchases), modifier)
}
