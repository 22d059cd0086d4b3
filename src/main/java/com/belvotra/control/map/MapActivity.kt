/*
 * Hosts the map screen for a single run. onCreate reads the run id, an optional user id and an
 * optional thumbnail from the intent, starts loading them on an IO coroutine, and installs the
 * Compose content. renderContent chooses between a spinner, an error message and the full
 * MapScreen based on MapUiState. Menu taps arrive as MenuAction values at onMenuAction, which
 * launches a picker or child activity through the launchers held as fields, edits the view model's
 * uiState, or starts an export. Several actions first pass through dispatchAction, which asks the
 * PaywallPresenter for access before running them.
 */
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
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
import app.billing.PaywallPresenter.Companion.fetchCustomerInfo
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
import app.support2.showRunInputDialog as showCourseFieldDialog
import editpoints.UnitLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapui.MapScreen
import maps.CourseField
import maps.MapScreenContent
import app.map2.MapActionHandler
import app.map2.MapActivityCallback
import app.map2.MapEventHandler
import app.map2.MapResultHandler
import app.map2.MapUiState
import app.map2.MapUiStateUpdater
import app.map2.ReplayToggleHandler
import app.map2.RunDetailViewModel
import app.map2.MenuAction
import app.map2.UserLoadCoroutine
import app.map2.shareRunFile
import app.map2.shareRunFileViaHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.analytics.PaywallSource
import app.prefs.UserPreferences
import app.billing.PaywallPresenter
import ui.EmptyStateMessage

/**
 * Map activity for viewing and comparing the runs on the map.
 */
class MapActivity : ComponentActivity(), KoinComponent {
    /**
     * Central view model: run state (uiState), the coroutine error handler, iapManager and the
     * event LiveData watched in onCreate all come from it.
     */
    val mapViewModel: RunDetailViewModel by viewModel()
    private val dataViewModel: ChartsViewModel by viewModel()
    private val overlayViewModel: SummaryViewModel by viewModel()
    /**
     * Both are fetched from Koin on first access only; preferences supplies the fallback user id,
     * and dispatcher backs the paywall launcher and dispatchAction.
     */
    private val preferencesLazy = lazy<UserPreferences> { getKoin().get() }
    private val dispatcherLazy = lazy<PaywallPresenter> { getKoin().get() }
    val tourViewModel: ClubPostsViewModel by viewModel()
    private val stateObserver = Observer<MenuAction> { action ->
        onMenuAction(action)
    }
    /**
     * Splits each Uri and MIME type pair and hands it to shareFile.
     */
    private val eventObserver = Observer<Pair<Uri, String>> { (uri, mimeType) ->
        shareFile(uri, mimeType)
    }
    /**
     * registerForActivityResult must run before the activity is started, which is why every
     * launcher is a field. Calibration and point editing both return here, and EditPointsActivity
     * sets RESULT_OK when it finishes.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MapResultHandler(this, 1)::onActivityResult)
    /** The paper map scanned with the camera (ImageScanActivity) becomes the run's map image. */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getStringExtra("com.belvotra.control.PHOTO_URI")?.let { mapViewModel.importRun(Uri.parse(it), true) }
        }
    private val imageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), MapResultHandler(this, 0)::onActivityResult)
    private val pdfLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), MapResultHandler(this, 4)::onActivityResult)
    /** A GPX, TCX, FIT or run file to compare this run with (SyroVoActivity). */
    val fileLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), MapResultHandler(this, 2)::onActivityResult)

    /**
     * Null until onCreate creates it, so the MapScreen paywall callback, which uses ?.launch, does
     * nothing before then.
     */
    var paywallLauncher: PaywallActivityLauncher? = null

    val preferences
        get() = preferencesLazy.value
    val dispatcher
        get() = dispatcherLazy.value

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderContent(state: MapUiState, sheetValue: SheetValue, reactions: ClubReactionsUiState) {
        // isLoading is checked first, so an error is shown only once loading has ended.
        if (state.isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Two equal-weight spacers split the free height evenly, which centres the spinner
                // vertically.
                Spacer(Modifier.weight(1f))
                CircularProgressIndicator()
                Spacer(Modifier.weight(1f))
            }
        } else if (state.displayError != null) {
            // The error state's only action finishes the activity; there is no retry here.
            EmptyStateMessage(
                Modifier.fillMaxSize(),
                stringResource(2132017895),
                stringResource(2132017892),
                ImageVector.vectorResource(2131231141),
                stringResource(2132017806),
                { finish() }
            )
        } else {
            // Menu taps go back through onMenuAction, the back callback finishes the activity, and
            // the paywall callback uses paywallLauncher.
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

    /**
     * Matches on ordinal rather than on the enum constant, so reordering or inserting MenuAction
     * entries changes which branch runs. Ordinals 0 through 19 each have a branch; any higher
     * value falls to else and is ignored.
     */
    fun onMenuAction(action: MenuAction) {
        // Dispatches on the action's position in MenuAction
        when (action.ordinal) {
            3 -> dispatchAction(PaywallSource.COMPARE) { fileLauncher.launch("*/*") }
            // Branches 4 and 5 open the same dialog and differ only in which CourseField it edits.
            4 -> showCourseFieldDialog(mapViewModel, CourseField.COURSE_NAME, this, UnitLambda())
            5 -> showCourseFieldDialog(mapViewModel, CourseField.COURSE_DISTANCE, this, UnitLambda())
            8 -> {
                // If this activity's intent has no RUN_ID, the extra is passed as null;
                // EditPointsActivity rejects a missing id.
                val calibrationIntent = Intent(this, CalibrationMapActivity::class.java)
                calibrationIntent.putExtra(
                    "com.belvotra.control.RUN_ID",
                    intent.getStringExtra("com.belvotra.control.RUN_ID")
                )
                resultLauncher.launch(calibrationIntent)
            }
            // Satellite and image map are the two sides of one flag: turning one on turns the
            // other off, so both flip it, reading the current value first and writing its negation.
            11, 12 -> {
                val uiState = mapViewModel.uiState
                val showOverlay = uiState.value.showImageMap
                uiState.update { it.copy(showImageMap = !showOverlay) }
            }
            6 -> {
                val editIntent = Intent(this, EditPointsActivity::class.java)
                editIntent.putExtra(
                    "com.belvotra.control.RUN_ID",
                    intent.getStringExtra("com.belvotra.control.RUN_ID")
                )
                resultLauncher.launch(editIntent)
            }
            // Only sets a flag in uiState; the screen reacts to it, and no activity is started.
            7 -> mapViewModel.uiState.update { it.copy(displayTagsChooser = true) }
            // Ordinals 10, 18 and 19 all gate a MapActionHandler behind dispatchAction, each with
            // its own PaywallSource and handler integer.
            10 -> dispatchAction(PaywallSource.SPLIT) { MapActionHandler(this, 10).invoke() }
            // Unlike dispatchAction, this check goes through the view model's iapManager rather
            // than through dispatcher.
            9 -> {
                val vm = mapViewModel
                // The subscription check goes through the view model's presenter, and its answer
                // is handed back to the view model: replay starts, or the paywall opens.
                fetchCustomerInfo(vm.iapManager, ReplayToggleHandler(vm))
            }
            // The scan result lands in takePictureLauncher's callback, which imports the returned
            // photo Uri.
            0 -> takePictureLauncher.launch(Intent(this, ImageScanActivity::class.java))
            1 -> imageLauncher.launch("image/*")
            2 -> pdfLauncher.launch("application/pdf")
            13 -> {
                val postIntent = Intent(this, ClubNewPostActivity::class.java)
                postIntent.putExtra(
                    "com.belvotra.control.RUN_ID",
                    intent.getStringExtra("com.belvotra.control.RUN_ID")
                )
                // Posting, image sharing and video sharing use plain startActivity because no
                // result is expected, unlike calibration and point editing.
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
                // callback may fire after the activity is gone. The track goes out as GPX.
                CoroutineScope(Dispatchers.IO).launch(vm.errorHandler) {
                    vm.shareRunFileViaHelper(MapEventHandler(this@MapActivity, 7))
                }
            }
            17 -> {
                val vm = mapViewModel
                // The whole run as the app's own run file.
                CoroutineScope(Dispatchers.IO).launch(vm.errorHandler) {
                    vm.shareRunFile(MapEventHandler(this@MapActivity, 6))
                }
            }
            18 -> dispatchAction(PaywallSource.DALLAVIA) { MapActionHandler(this, 12).invoke() }
            19 -> dispatchAction(PaywallSource.DOMA) { MapActionHandler(this, 11).invoke() }
            else -> {}
        }
    }

    /**
     * Wraps an ACTION_SEND of the Uri in a system chooser. Read permission on the Uri is granted
     * to every package the query returns before the chooser starts, because a receiver that lacks
     * the grant cannot open the stream.
     */
    fun shareFile(uri: Uri, mimeType: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.type = mimeType
        val chooser = Intent.createChooser(shareIntent, resources.getText(2132017785))
        for (info in packageManager.queryIntentActivitiesCompat(chooser)) {
            grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(chooser)
    }

    /**
     * Draws a small 32 by 4 dp rounded bar in half-transparent surfaceVariant, with 16 dp above
     * and 8 dp below, hidden from accessibility services as decoration.
     */
    @Composable
    fun renderSurface() {
        Surface(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .semantics { hideFromAccessibility() },
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            shape = MaterialTheme.shapes.extraLarge
        ) {
            Box(Modifier.size(width = 32.dp, height = 4.dp))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<ComponentActivity>.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Process intent extras
        val runId = intent.getStringExtra("com.belvotra.control.RUN_ID")
        // Loading starts only when RUN_ID is present; without it nothing is fetched here.
        if (runId != null) {
            // An explicit USER_ID extra takes priority, otherwise the stored user id is used.
            val userId = intent.getStringExtra("com.belvotra.control.USER_ID") ?: preferences.userId
            // Null when the extra is absent, and also when BitmapFactory cannot decode the bytes.
            val thumbnail = intent.getByteArrayExtra("com.belvotra.control.BITMAP")?.let {
                BitmapFactory.decodeByteArray(it, 0, it.size)
            }
            val vm = mapViewModel
            // The load runs in a scope not bound to the activity; its exceptions go to the view
            // model's errorHandler.
            CoroutineScope(Dispatchers.IO).launch(vm.errorHandler, block = UserLoadCoroutine(userId, vm, runId, thumbnail, null))
        }
        // Must be created after the Koin-backed dispatcher is available and before the user can
        // tap the paywall action.
        paywallLauncher = PaywallActivityLauncher(this, dispatcher)
        val vm = mapViewModel
        // The view model asks for the paywall (a PaywallSource) and for the calibration.
        vm.messageEvents.observe(this, MapActivityCallback(this, 0))
        mapViewModel.navigationEvents.observe(this, MapActivityCallback(this, 1))

        // Keeps the display on for as long as this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContent {
            MapScreenContent(this)
        }
    }

    /**
     * Re-reads customer info on every resume, so state reflects purchases made while away, for
     * example in the paywall or a child activity; the answer goes to a MapUiStateUpdater built on
     * the view model.
     */
    override fun onResume() {
        super<ComponentActivity>.onResume()
        val vm = mapViewModel
        fetchCustomerInfo(vm.iapManager, MapUiStateUpdater(vm))
    }

    /**
     * fetchCustomerInfo passes a Boolean to the callback: true runs the action, false invokes
     * MapEventHandler with the gate, so the handler receives the PaywallSource naming the blocked
     * feature.
     */
    fun dispatchAction(gate: PaywallSource, action: () -> Unit) {
        fetchCustomerInfo(dispatcher) { hasAccess ->
            if (hasAccess) action() else MapEventHandler(this, 2).invoke(gate)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
