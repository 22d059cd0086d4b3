/*
 * Holds the state of the new-post screen and runs its work in IO-dispatcher coroutines that report
 * uncaught exceptions to a ViewModelErrorHandler. loadRun and selectRun fill uiState from one of
 * two sources. A given or server-fetched FeedItem fills it and marks the post as being edited;
 * otherwise the local run record fills it. submitPost hands the same uiState to FeedItemPoster,
 * which reads it to build the upload. The view collects uiStateFlow for progress and errors and
 * observes successLiveData for a completed post.
 */
package app.feed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ErrorKind
import app.billing.PaywallPresenter
import app.database.RunSyncer
import app.prefs.UserPreferences
import com.belvotra.control.api.FeedItem
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeedViewModel(val context: Context,
                    val userPreferences: UserPreferences,
                    val dataRepository: RunSyncer,
                    val iapManager: PaywallPresenter
) : ViewModel()
{
    /**
     * This is writable state shared with FeedItemPoster; views should collect the read-only
     * uiStateFlow below.
     */
    val uiState = MutableStateFlow(ClubNewPostUiState())
    val uiStateFlow = uiState.asStateFlow()
    val successLiveData = MutableLiveData(false)
    val exceptionHandler = ViewModelErrorHandler(this)

    /**
     * The zone lets this formatter render values that carry no zone, such as an Instant, in the
     * device's time zone.
     */
    val timeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault())

    fun loadRun(runId: String, existingItem: FeedItem?)
    {
        // Each call starts an independent coroutine on the IO dispatcher, and its failures go to
        // exceptionHandler.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {

            uiState.update { it.copy(showProgress = true) }

            val user = userPreferences.currentUser()
            // A missing user yields a null name here too, so loading stops with MISSING_NAME in
            // that case as well.
            if (user?.fullName.isNullOrEmpty()) {
                uiState.update { it.copy(showProgress = false, displayError = ErrorKind.MISSING_NAME) }
                return@launch
            }

            if (user?.userSettings?.profileIsHidden == true) {
                uiState.update { it.copy(showProgress = false, displayError = ErrorKind.PROFILE_HIDDEN) }
                return@launch
            }

            // An item supplied by the caller skips the server request and puts the screen straight
            // into editing mode.
            if (existingItem != null) {
                applyFeedItem(existingItem)
                return@launch
            }

            val userId = userPreferences.userId ?: ""
            // When the body is absent, as on an unsuccessful response, the form is filled from the
            // local run below instead.
            val response = dataRepository.api.getRun(userId, runId)
            response.body()?.let { applyFeedItem(it) }
                ?: run {
                    // No existing feed item — load fresh from local run data
                    val localRun = dataRepository.getRunById(runId)
                    // Notes are copied only for subscribers, so setPremium must run before this
                    // load for them to appear; otherwise the description starts empty.
                    val notes = if (uiState.value.hasSubscription) localRun.notes ?: "" else ""
                    val thumbnailPath = localRun.mapThumbnailPath(context)
                    uiState.update {
                        it.copy(
                            showProgress = false,
                            selectedRunId = localRun.id,
                            thumbnailPath = thumbnailPath,
                            mapName = localRun.name ?: "",
                            publicDescription = notes,
                            startTime = localRun.timestamp
                        )
                    }
                }
        }
    }

    /**
     * Sets editing, which makes FeedItemPoster update instead of create. ZonedDateTime.parse
     * throws on a start time it cannot parse, and the exception ends the load through
     * exceptionHandler.
     */
    private fun applyFeedItem(item: FeedItem) {
        uiState.update {
            it.copy(
                showProgress = false,
                selectedRunId = item.runId,
                mapName = item.mapName ?: "",
                publicDescription = item.publicDescription ?: "",
                startTime = ZonedDateTime.parse(item.startTime),
                editing = true
            )
        }
    }


    /**
     * Dismisses a shown error and also clears both progress flags.
     */
    fun clearMessage() {
        uiState.update { it.copy(showProgress = false, uploadingInProgress = false, displayError = null) }
    }

    /** Loads the local runs into the run picker. */
    fun loadRuns() {
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) { LoadRunsCoroutine(this@FeedViewModel).run() }
    }

    /** Picks the run to post, loading its published post when there is one. */
    fun selectRun(runId: String, existingItem: FeedItem?) = loadRun(runId, existingItem)

    fun setPremium(isPremium: Boolean) {
        // This only affects later loadRun calls, which decide from it whether local notes are
        // copied.
        uiState.update { it.copy(hasSubscription = isPremium) }
    }

    /** Publishes the selected run; a successful post sets successLiveData. */
    fun submitPost() {
        // The poster reads this ViewModel's uiState while it runs, so it posts whatever run, name
        // and description the state holds at that time.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) { FeedItemPoster(this@FeedViewModel).post() }
    }
}
