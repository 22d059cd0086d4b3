/*
 * Uploads a JPEG file as the profile user's image and then clears Coil's cached copy of that image
 * URL. It then updates the user record in a detached IO coroutine. Both steps set inProgress and
 * report failures as a generic error in uiState. Status 406 is handled like success in both steps.
 * The detached step also saves the user to preferences and, on success, sets editing. invoke does
 * not wait for that coroutine and calls setFollowState with forceRefresh true right away.
 */
package app.profile

import android.content.Context
import app.analytics.ErrorKind
import coil.imageLoader
import coil.memory.MemoryCache
import java.io.File
import com.belvotra.control.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Upload a new profile image for the user of the profile
 */
class UploadProfileImageAction(private val viewModel: UserProfileViewModel,
                               private val imageFile: File, private val context: Context) {

    suspend operator fun invoke() {
        // Both are checked up front so that the !! reads below cannot throw unless state changes
        // in between.
        if (viewModel.userRepository == null || viewModel.userState.value.user == null) {
            return
        }

        viewModel.uiState.update { it.copy(inProgress = true) }

        val mediaType = "image/jpeg".toMediaTypeOrNull()
        val fileBody = imageFile.asRequestBody(mediaType)
        val userId = viewModel.userState.value.user!!.userId
        val repository = viewModel.userRepository!!

        val updateResponse = repository.api.updateProfileImage(
            userId,
            fileBody
        )
        val responseCode = updateResponse.raw().code

        // Only a non-2xx code other than 406 stops here. For example, 200 and 406 continue, while
        // 500 sets GENERIC and returns.
        if (!updateResponse.raw().isSuccessful && responseCode != 406) {
            viewModel.uiState.update { it.copy(inProgress = false, error = ErrorKind.GENERIC) }
            return
        }

        // Drop the cached old image so the new one is loaded
        val imageUrl = context.resources.getString(R.string.protectedBaseUrl) + "/protected/users/" + userId + "/profile-image"
        val imageLoader = context.imageLoader
        imageLoader.diskCache?.remove(imageUrl)
        imageLoader.memoryCache?.remove(MemoryCache.Key(imageUrl))

        // This runs on a new scope with actionHandler in its context. It is not awaited, so it can
        // still be running when setFollowState starts below.
        CoroutineScope(Dispatchers.IO).launch(viewModel.actionHandler) {
            // The conditions are checked again because this coroutine runs after invoke has moved
            // on.
            if (viewModel.userRepository == null || viewModel.userState.value.user == null) {
                return@launch
            }

            viewModel.uiState.update { it.copy(inProgress = true) }

            val user = viewModel.userState.value.user!!
            val userRepository = viewModel.userRepository!!

            // The user is saved locally before the server call, so the stored copy changes even
            // when the request fails.
            viewModel.userPreferences.saveUser(user)

            val response = userRepository.api.updateUser(user.userId, user)
            val responseCode = response.raw().code

            // This uses the same rule as the upload: 406 counts as success.
            if (!response.raw().isSuccessful && responseCode != 406) {
                viewModel.uiState.update {
                    it.copy(inProgress = false, error = ErrorKind.GENERIC)
                }
            } else {
                viewModel.uiState.update { it.copy(inProgress = false, editing = true) }
            }
        }

        viewModel.setFollowState(userId, true)
    }
}
