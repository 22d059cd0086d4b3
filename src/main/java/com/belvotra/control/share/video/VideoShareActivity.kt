/*
 * Shows the video-share screen and hands a finished video to the system share sheet. onCreate
 * builds the view, loads the run named by the intent on an IO coroutine, and subscribes observer
 * to the view model's share live data. shareVideo sends a video out: it builds an mp4 send intent
 * wrapped in a chooser, grants read access on the uri to the packages the chooser query returns,
 * then starts it.
 */
package com.belvotra.control.share.video

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvotra.control.R
import databinding.ActivityVideoShareBinding
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.share.screens.ShareResultObserver
import app.share.screens.ShareViewModel
import video.VideoShareContent
import video.shareExceptionHandler
import androidx.viewbinding.ViewBindings

class VideoShareActivity : AppCompatActivity() {

    val viewModel by viewModel<ShareViewModel>()

    lateinit var binding: ActivityVideoShareBinding
    /**
     * Set when the user asked to share a video that is still being made.
     */
    var shareReady = false

    /**
     * Fires the share sheet once the asked-for video is ready; other videos and repeats are ignored.
     */
    val observer = ShareResultObserver(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558432, null, false)
        // The inflated view must hold this ComposeView child; without it, creation fails with a
        // NullPointerException that names the missing id.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, 2131362473)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362473)
            )
        // The cast assumes the inflated root is a ConstraintLayout.
        val root = view as ConstraintLayout

        binding = ActivityVideoShareBinding(root, composeView)
        setContentView(root)

        // Keep system back gestures away from a strip along the left edge
        if (Build.VERSION.SDK_INT >= 29) {
            // The vertical bounds are scaled by density and the horizontal ones are raw pixels: at
            // density 2.0 the excluded rectangle spans x 0 to 400 and y 800 to 1400.
            val density = resources?.displayMetrics?.density ?: 1.0f
            root.systemGestureExclusionRects = listOf(
                Rect(
                    0, (400f * density).toInt(),
                    400, (density * 700f).toInt()
                )
            )
        }

        val s = intent.getStringExtra(EXTRA_RUN_ID)
        if (s != null) {
            val shareViewModel = viewModel
            CoroutineScope(Dispatchers.IO).launch(shareExceptionHandler) {
                shareViewModel.loadData(s)
            }
        }

        // Bound to this activity's lifecycle, so the observer only receives values while the
        // activity is at least started.
        viewModel.shareLiveData.observe(this, observer)

        binding.shareComposeView.setContent {
            VideoShareContent(activity = this)
        }
    }

    fun shareVideo(uri: Uri) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            setType("video/mp4")
        }
        val chooser = Intent.createChooser(sendIntent, resources.getText(R.string.shareVideo))

        // Read permission on the uri is granted to the package of each activity that this query
        // returns for the chooser intent.
        val resolvedIntentInfos = packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
        for (info in resolvedIntentInfos) {
            val packageName = info.activityInfo.packageName
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        startActivity(chooser)
    }

    companion object {
        private const val EXTRA_RUN_ID = "com.belvotra.control.RUN_ID"
    }
}
