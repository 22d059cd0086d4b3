package com.belvotra.control.profile

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.profile.FollowUserAction
import app.profile.ProfileActionLambda
import app.profile.ReportMisconductAction
import app.profile.ScreenContentLambda
import app.profile.UnfollowUserAction
import app.profile.UserListContent
import app.profile.UserProfileViewModel
import com.belvotra.control.R
import com.belvotra.control.api.FollowStatus
import com.belvotra.control.controlclub.ClubUserPostsActivity
import com.canhub.cropper.CropImage
import kotlinx.coroutines.launch

/**
 * A user's profile: the card with follow, report and photo actions, the user's numbers and, for
 * the signed-in user, the own settings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(viewModel: UserProfileViewModel) {
    // The cast throws a ClassCastException unless the screen is hosted by a ProfileActivity.
    val activity = LocalContext.current as ProfileActivity
    val state by viewModel.userState.collectAsState()
    // The snackbar state is remembered so the follow, unfollow and report actions post to the same
    // host.
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The report dialog shows while this is true. Confirming, cancelling and dismissing all set it
    // back to false.
    val reporting = remember { mutableStateOf(false) }
    // The crop screen picks the photo; its cropped copy goes up.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")?.uriContent?.let { ProfileActionLambda(activity, 3)(it) }
    }
    // Only a user with a blur hash has a photo URL. Without one, tapping another user's photo does
    // nothing.
    val photoUrl = state.user?.takeIf { it.profileImageBlurHash != null }?.imageUrl()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ScreenContentLambda.PROFILE_TEXT(currentComposer, 0) },
                navigationIcon = { IconButton(onClick = { activity.finish() }) { ScreenContentLambda.BACK_ICON(currentComposer, 0) } },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        androidx.compose.foundation.layout.Box(Modifier.padding(padding)) {
            // The callbacks are positional: photo tap, user's posts, follow toggle, report, follow
            // state, save user.
            UserListContent(
                state,
                {
                    // On the own profile in editing mode a tap picks a new photo. Otherwise it
                    // opens the photo in the viewer.
                    if (state.isCurrentUser && state.editing) pickImage.launch(Intent(activity, ProfileImageCropActivity::class.java))
                    else if (photoUrl != null) activity.startActivity(Intent(activity, ImageViewerActivity::class.java).putExtra("com.belvotra.control.PHOTO_URI", photoUrl))
                },
                { user ->
                    activity.startActivity(Intent(activity, ClubUserPostsActivity::class.java).putExtra("com.belvotra.control.USER_ID", user.userId))
                },
                {
                    // The coroutine runs in the composition's scope, so it is cancelled when the
                    // screen leaves composition.
                    scope.launch(viewModel.actionHandler) {
                        // Only NOT_FOLLOWING follows. Any other status, and a null user,
                        // unfollows.
                        if (state.user?.followStatus == FollowStatus.NOT_FOLLOWING) FollowUserAction(viewModel, snackbar)()
                        else UnfollowUserAction(viewModel, snackbar)()
                    }
                },
                { reporting.value = true },
                { viewModel.setFollowState(state.user?.userId, state.editing) },
                { user -> activity.saveUser(user) },
            )
        }
    }
    if (reporting.value) {
        // The reason is remembered inside the if, so it is empty each time the dialog opens.
        val reason = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { reporting.value = false },
            title = { Text(stringResource(R.string.report_user)) },
            text = { androidx.compose.material3.OutlinedTextField(reason.value, { reason.value = it }) },
            confirmButton = {
                TextButton(onClick = {
                    reporting.value = false
                    scope.launch(viewModel.actionHandler) { ReportMisconductAction(viewModel, reason.value, snackbar)() }
                }) { Text(stringResource(R.string.report_user)) }
            },
            dismissButton = { TextButton(onClick = { reporting.value = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
}
