package sharing

import androidx.compose.runtime.Composer
import app.share.screens.composeWith
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

/** A button that opens [url] in the browser. */
class UrlButton(private val url: String, private val kind: Int, private val activity: Activity) : (Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        // ACTION_VIEW with the parsed link lets the system choose the browser or an app that
        // claims the link; it opens above this activity.
        TextButton(onClick = { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }) {
            Text(stringResource(R.string.open))
        }
    }
}
