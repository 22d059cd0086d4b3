/*
 * Shows an error kind's title when switcher is 0 and its message for any other value, both
 * resolved from string resources.
 */
package app.mainscreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.analytics.ErrorKind

@Composable
fun TitleMessageLambda(switcher: Int, titleMessage: ErrorKind, ) {
    when (switcher) {
        0 -> {
            Text(text = stringResource(id = titleMessage.title()))
        }

        else -> {
            Text(text = stringResource(id = titleMessage.message()))
        }
    }
}
