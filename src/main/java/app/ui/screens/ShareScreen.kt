package app.ui.screens

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.FileProvider
import app.share.screens.composeWith
import app.ui.share.RouteShareViews
import com.belvotra.control.R
import com.belvotra.control.share.ShareMapActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The share screen's bottom-sheet scaffold: the sheet of style settings over the map preview. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareScreen(scaffoldState: BottomSheetScaffoldState, activity: ShareMapActivity, state: State<ShareMapUiState>) =
    ScreenContentLambda3(0, scaffoldState, activity, state as y0.Y_2)(currentComposer, 0)

/** The top bar's title (0) and back button (1). */
class ActivityContentLambda(private val activity: ShareMapActivity, private val kind: Int) : (Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changed: Int) =
        composeWith(composer, changed) { if (kind == 0) ShareTitle() else ShareTopBar(activity) }
}

/** The top bar's actions: send to DOMA, or save and share the image. */
class PairContentLambda(private val state: State<*>, private val kind: Int, private val activity: ShareMapActivity) :
    (Any?, Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form (the top bar's actions row). */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer, changed) {
        // The state is read once per composition, so both branches and the enabled check below see
        // the same snapshot.
        val viewModel = activity.viewModel
        val uiState = state.value as ShareMapUiState
        // DOMA mode shows only the send button; otherwise the bar offers saving to the device and
        // sharing through another app.
        if (uiState.domaMode) {
            // showProgress is set before the IO launch, and enabled needs it false, so the button
            // turns off before the send starts and cannot start a second one meanwhile. Without a
            // selected category it stays disabled.
            TextButton(
                onClick = {
                    viewModel.uiState.update { it.copy(showProgress = true) }
                    CoroutineScope(Dispatchers.IO).launch(viewModel.exceptionHandler) { ShareBitmapSaver(viewModel) }
                },
                enabled = uiState.domaSelectedCategory != null && !uiState.showProgress,
            ) { Text(stringResource(R.string.doma_send)) }
        } else {
            // saveImage reports success as a Boolean, and the toast shows one of two strings for
            // it; nothing else is shown on failure.
            TextButton(onClick = {
                val saved = viewModel.saveImage()
                Toast.makeText(activity, if (saved) R.string.generic_success else R.string.generic_error, Toast.LENGTH_SHORT).show()
            }) { ShareTextButton() }
            // When imageFile returns null the click does nothing: no chooser and no message.
            IconButton(onClick = {
                viewModel.imageFile()?.let { file ->
                    val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
                    // The file goes out as a content URI from the provider with authority
                    // "<packageName>.fileprovider", and the read-grant flag lets the receiving app
                    // open it without storage permission.
                    val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The chooser is shown on every share, even if the user set a default app for
                    // this type.
                    activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)))
                }
            }) { Icon(Icons.Filled.Share, contentDescription = "Share") }
        }
    }
}

/** The sheet of the share screen: the style sliders and switches. */
class ComposableBody(private val modifier: Modifier, private val kind: Int, private val activity: ShareMapActivity) :
    (Any?, Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form (the sheet's column). */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer, changed) { RouteShareViews.routeShareSheet(modifier, activity.viewModel, currentComposer, 0) }
}

/** The body of the share screen: the map preview, the DOMA category picker, progress and dialogs. */
class ShareMapBody(
    private val modifier: Modifier,
    private val activity: ShareMapActivity,
    private val state: State<*>,
    private val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: Any?, composer: Composer, changed: Int) = composeWith(composer, changed) {
        val viewModel = activity.viewModel
        val uiState = state.value as ShareMapUiState
        // The preview is the Box's first child, so the category picker and progress indicator are
        // drawn over it.
        Box(modifier.padding(padding as PaddingValues).fillMaxSize()) {
            AppUtils.androidViewContainer(Modifier.fillMaxSize(), viewModel, currentComposer, 0)
            if (uiState.domaMode) {
                // The menu's open flag is remembered only inside DOMA mode; leaving the mode drops
                // it, so the menu is closed when the mode comes back.
                val expanded = remember { mutableStateOf(false) }
                Box(Modifier.padding(16.dp)) {
                    OutlinedButton(
                        onClick = { expanded.value = true },
                        modifier = Modifier.semantics(properties = ContextViewLambda.categorySemantics as (Any) -> Unit),
                        content = BadgeContent(state as y0.Y_2, 0) as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
                    )
                    // Dismissing the menu by tapping outside closes it the same way a selection
                    // does.
                    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                        // One menu item per category; an empty list opens an empty menu.
                        uiState.domaCategories.forEach { category ->
                            DropdownMenuItem(
                                text = ScreenLambda(0, category) as @Composable () -> Unit,
                                onClick = SwitchLambda(ViewModelUpdateLambda(viewModel, 7), category, { expanded.value = false }, 0) as () -> Unit,
                            )
                        }
                    }
                }
            }
            // The indicator sits centred over the preview for as long as showProgress is true.
            if (uiState.showProgress) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        // Both dismissing and OK clear domaError, and a null error removes the dialog on the next
        // composition.
        uiState.domaError?.let { error ->
            AlertDialog(
                onDismissRequest = { viewModel.uiState.update { it.copy(domaError = null) } },
                confirmButton = { TextButton(onClick = { viewModel.uiState.update { it.copy(domaError = null) } }) { Text(stringResource(android.R.string.ok)) } },
                title = ScreenLambda(1, error) as @Composable () -> Unit,
                text = { Text(stringResource(error.message())) },
            )
        }
        // After a successful send, dismissing or confirming the dialog finishes the activity,
        // leaving no way back to the screen.
        if (uiState.domaSendSuccess) {
            AlertDialog(
                onDismissRequest = { activity.finish() },
                confirmButton = { TextButton(onClick = { activity.finish() }) { FinishTextButton() } },
                title = { ShareStatusTitle(activity) },
            )
        }
    }
}

/** The zoomable preview of the share image. */
object AppUtils {
    @Suppress("UNCHECKED_CAST")
    fun androidViewContainer(modifier: Modifier, viewModel: RouteShareViewModel, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            // The factory creates the ZoomImageView once; the update lambda runs again on each
            // recomposition that changes what it reads.
            AndroidView(
                factory = ContextViewLambda.imageViewFactory as (android.content.Context) -> ZoomImageView,
                modifier = modifier,
                update = ViewModelUpdateLambda(viewModel, 0) as (ZoomImageView) -> Unit,
            )
        }
}
