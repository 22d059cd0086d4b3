/*
 * Handles results from several activity launchers, with tag choosing the branch. Tag 0 gets a
 * picked file Uri and routes it to an import, tag 1 refreshes the feed on success, and any other
 * tag opens the run map for a returned run id.
 */
package app.mainscreen

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.files.detectImport
import app.importing.ImportType
import app.analytics.PaywallSource
import com.belvotra.control.runlist.MainActivity

class RunListActivityResultHandler(
    private val activity: MainActivity,
    private val tag: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (this.tag) {
            0 -> {
                // A null Uri, as when the picker is cancelled, ends handling; so does a file that
                // detectImport cannot classify.
                val uri = result as Uri? ?: return
                val (input, type) = detectImport(this.activity, uri) ?: return
                when (type) {
                    ImportType.CONTROL -> {
                        this.activity.listViewModel.importControl(input)
                    }
                    ImportType.FIT -> {
                        // FIT import is not started here but handed to openPaywall as a callback.
                        this.activity.openPaywall(PaywallSource.FIT) { this.activity.listViewModel.importFit(input) }
                    }
                    ImportType.GPX -> {
                        this.activity.listViewModel.importGpx(input)
                    }
                }
                return
            }

            1 -> {
                // Tags other than 0 must belong to launchers that deliver an ActivityResult, or
                // this cast throws.
                val activityResult = result as ActivityResult
                // 0xFFFFFFFF.toInt() is -1, which matches Activity.RESULT_OK, so only a successful
                // result acts.
                if (activityResult.resultCode == 0xFFFFFFFF.toInt()) {
                    this.activity.feedViewModel.refreshFeed(true)
                }
                return
            }

            else -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == 0xFFFFFFFF.toInt()) {
                    val intent = activityResult.data
                    intent?.getStringExtra("runId")?.let { value ->
                        MainActivity.openRunMap(this.activity, value)
                    }
                }
                return
            }
        }
    }
}
