package com.belvotra.control.map

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import app.details.ChartsViewModel
import app.details.SummaryViewModel
import app.feed.ClubPostsViewModel
import app.feed.ClubReactionsUiState
import com.belvotra.control.calibration.CalibrationMapActivity
import com.belvotra.control.controlclub.ClubNewPostActivity
import com.belvotra.control.editcontrolpoints.EditPointsActivity
import com.belvotra.control.share.ShareMapActivity
import com.belvotra.control.share.video.VideoShareActivity
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import compat.queryIntentActivitiesCompat
import dialogs.showCourseFieldDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapui.MapScreen
import maps.CourseField
import maps.CourseFieldCallback
import maps.MapScreenContent
import app.map2.MapUiState
import maps.MapViewModel
import maps.MenuAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.analytics.PaywallSource
import app.prefs.UserPreferences
import app.billing.PaywallPresenter
import swipeable.SwipeableValue
import ui.EmptyStateMessage

/**
 * Map activity for viewing and comparing the runs on the map.
 */
class MapActivity : ComponentActivity(), KoinComponent {
    private val mapViewModel: MapViewModel by viewModel()
    private val dataViewModel: ChartsViewModel by viewModel()
    private val overlayViewModel: SummaryViewModel by viewModel()
    /**
     * Resolved lazily from Koin, so nothing is fetched until first use, after the activity exists.
     */
    private val preferencesLazy = lazy<UserPreferences> { getKoin().get() }
    private val dispatcherLazy = lazy<PaywallPresenter> { getKoin().get() }
    private val tourViewModel: ClubPostsViewModel by viewModel()
    private val stateObserver = Observer<MenuAction> { action ->
        onMenuAction(action)
    }
    private val eventObserver = Observer<Pair<Uri, String>> { (uri, mimeType) ->
        shareFile(uri, mimeType)
    }
    /**
     * One launcher is shared by the calibration and edit-points screens; any RESULT_OK recreates
     * the activity.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) recreate()
        }
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            if (bitmap != null) mapViewModel.setMapImage(bitmap)
        }
    private val imageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) mapViewModel.importImage(uri)
        }
    private val pdfLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) mapViewModel.importPdf(uri)
        }
    private val fileLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) mapViewModel.importTrack(uri)
        }

    private var paywallLauncher: PaywallActivityLauncher? = null

    private val preferences
        get() = preferencesLazy.value
    private val dispatcher
        get() = dispatcherLazy.value

    @Composable
    fun renderContent(state: MapUiState, sheetValue: SwipeableValue, reactions: ClubReactionsUiState) {
        if (state.isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Equal-weight spacers on both sides center the progress indicator vertically.
                Spacer(Modifier.weight(1f))
                CircularProgressIndicator()
                Spacer(Modifier.weight(1f))
            }
        } else if (state.isError) {
            EmptyStateMessage(
                Modifier.fillMaxSize(),
                stringResource(2132017895),
                stringResource(2132017892),
                ImageVector.vectorResource(2131231141),
                stringResource(2132017806),
                { finish() }
            )
        } else {
            MapScreen(
                state,
                sheetValue,
                mapViewModel,
                dataViewModel,
                overlayViewModel,
                reactions,
                tourViewModel,
                { onMenuAction(it) },
                { finish() },
                { paywallLauncher?.launch() }
            )
        }
    }

    fun onMenuAction(action: MenuAction) {
        // Dispatches on the action's position in MenuAction
        when (action.ordinal) {
            3 -> dispatchAction(PaywallSource.COMPARE) { mapViewModel.startCompare() }
            4 -> showCourseFieldDialog(mapViewModel, CourseField.COURSE_NAME, this, CourseFieldCallback)
            5 -> showCourseFieldDialog(mapViewModel, CourseField.COURSE_DISTANCE, this, CourseFieldCallback)
            8 -> {
                val calibrationIntent = Intent(this, CalibrationMapActivity::class.java)
                calibrationIntent.putExtra(
                    "com.belvotra.control.RUN_ID",
                    intent.getStringExtra("com.belvotra.control.RUN_ID")
                )
                // A RESULT_OK from calibration recreates this activity so the run is reloaded with
                // the new data.
                resultLauncher.launch(calibrationIntent)
            }
            // Both actions flip the same flag, reading the current value first and writing its
            // negation.
            11, 12 -> {
                val uiState = mapViewModel.uiState
                val showOverlay = uiState.value.showOverlay
                uiState.update { it.copy(showOverlay = !showOverlay) }
            }
            6 -> {
                val editIntent = Intent(this, EditPointsActivity::class.java)
                editIntent.putExtra(
                    "com.belvotra.control.RUN_ID",
                    intent.getStringExtra("com.belvotra.control.RUN_ID")
                )
                // Shares the result launcher with calibration, so a successful edit also recreates
                // the activity.
                resultLauncher.launch(editIntent)
            }
            7 -> mapViewModel.uiState.update { it.copy(showDialog = true) }
            10 -> dispatchAction(PaywallSource.SPLIT) { mapViewModel.showSplits() }
            9 -> {
                val vm = mapViewModel
                // The subscription check goes through the view model's presenter, and its answer
                // is handed back to the view model rather than gating an action here.
                PaywallPresenter.fetchCustomerInfo(vm.paywallPresenter) { isSubscribed ->
                    vm.onSubscriptionChecked(isSubscribed)
                }
            }
            0 -> takePictureLauncher.launch(null)
            1 -> imageLauncher.launch("image/*")
            2 -> pdfLauncher.launch("application/pdf")
            13 -> {
                val postIntent = Intent(this, ClubNewPostActivity::class.java)
                postIntent.putExtra(
                    "com.belvotra.control.RUN_ID",
                    intent.getStringExtra("com.belvotra.control.RUN_ID")
                )
                startActivity(postIntent)
            }
            14 -> {
                val shareIntent = Intent(this, ShareMapActivity::class.java)
                shareIntent.putExtra(
                    "com.belvotra.control.RUN_ID",
                    intent.getStringExtra("com.belvotra.control.RUN_ID")
                )
                startActivity(shareIntent)
            }
            15 -> {
                val videoIntent = Intent(this, VideoShareActivity::class.java)
                videoIntent.putExtra(
                    "com.belvotra.control.RUN_ID",
                    intent.getStringExtra("com.belvotra.control.RUN_ID")
                )
                startActivity(videoIntent)
            }
            16 -> {
                val vm = mapViewModel
                // Export runs on the IO dispatcher in a scope not tied to this activity, so the
                // callback may fire after the activity is gone.
                val onExported = { uri: Uri, mimeType: String -> shareFile(uri, mimeType) }
                CoroutineScope(Dispatchers.IO).launch(vm.errorHandler) {
                    vm.exportTrack(onExported)
                }
            }
            17 -> {
                val vm = mapViewModel
                val onExported = { uri: Uri, mimeType: String -> shareFile(uri, mimeType) }
                CoroutineScope(Dispatchers.IO).launch(vm.errorHandler) {
                    vm.exportMap(onExported)
                }
            }
            18 -> dispatchAction(PaywallSource.DALLAVIA) { mapViewModel.uploadToDallavia() }
            19 -> dispatchAction(PaywallSource.DOMA) { mapViewModel.uploadToDoma() }
            else -> {}
        }
    }

    fun shareFile(uri: Uri, mimeType: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.type = mimeType
        // The share sheet only lists apps that can take this MIME type.
        val chooser = Intent.createChooser(shareIntent, resources.getText(2132017785))
        // Each app the chooser could resolve to gets read access to the URI up front, since the
        // chosen target is not known beforehand.
        for (info in packageManager.queryIntentActivitiesCompat(chooser)) {
            // Without this grant a receiving app cannot open a content URI that this app owns.
            grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(chooser)
    }

    @Composable
    fun renderSurface() {
        Surface(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .semantics { hideFromAccessibility() },
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            shape = MaterialTheme.shapes.extraLarge
        ) {
            // A 32 by 4 dp rounded bar drawn as a drag handle; it is hidden from accessibility
            // because it carries no meaning.
            Box(Modifier.size(width = 32.dp, height = 4.dp))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<ComponentActivity>.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Process intent extras
        val runId = intent.getStringExtra("com.belvotra.control.RUN_ID")
        // Without a run id nothing is loaded, but the observers and content are still set up.
        if (runId != null) {
            // A user id from the intent wins; otherwise the stored control user id is used.
            val userId = intent.getStringExtra("com.belvotra.control.USER_ID") ?: preferences.controlUserId
            // The thumbnail is optional; a missing extra or bytes that do not decode give null.
            val thumbnail = intent.getByteArrayExtra("com.belvotra.control.BITMAP")?.let {
                BitmapFactory.decodeByteArray(it, 0, it.size)
            }
            val vm = mapViewModel
            CoroutineScope(Dispatchers.IO).launch(vm.errorHandler) {
                vm.loadRun(userId, runId, thumbnail)
            }
        }
        // Created in onCreate because the launcher needs the activity and the presenter, and the
        // composable's paywall callback is a no-op until it is set.
        paywallLauncher = PaywallActivityLauncher(this, dispatcher)
        val vm = mapViewModel
        vm.eventLiveData.observe(this, stateObserver)
        mapViewModel.calibrationLiveData.observe(this, eventObserver)

        // The screen stays on while this activity is showing, for map viewing during a run.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContent {
            MapScreenContent(this)
        }
    }

    /**
     * Subscription state is refreshed on every resume, so a purchase made on the paywall screen
     * takes effect on return.
     */
    override fun onResume() {
        super<ComponentActivity>.onResume()
        val vm = mapViewModel
        PaywallPresenter.fetchCustomerInfo(vm.paywallPresenter) { isSubscribed ->
            vm.setSubscribed(isSubscribed)
        }
    }

    /**
     * The gated action runs only when the customer-info check reports access; otherwise the
     * paywall opens for the given source.
     */
    fun dispatchAction(gate: PaywallSource, action: () -> Unit) {
        PaywallPresenter.fetchCustomerInfo(dispatcher) { hasAccess ->
            if (hasAccess) action() else dispatcher.showPaywall(this, gate)
        }
    }
}
