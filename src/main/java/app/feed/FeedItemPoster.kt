/*
 * Publishes the run selected in a FeedViewModel's state to the feed. It builds a FeedItem with map
 * metadata taken from the run's route, uploads the run's files, then either creates the run entry
 * or updates the existing one depending on the editing flag. The progress flags in the shared
 * uiState are raised at the start and lowered on either outcome, and an HTTP failure is mapped to
 * an ErrorKind.
 */
package app.feed

import app.analytics.ErrorKind
import app.map.MapUtils
import com.google.android.gms.maps.model.LatLng
import com.belvotra.control.api.FeedItem
import com.belvotra.control.api.RunMetadata
import java.net.HttpURLConnection
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.update

class FeedItemPoster(private val viewModel: FeedViewModel) {

    suspend fun post() {
        val dataRepository = viewModel.dataRepository
        val uiState = viewModel.uiState

        val runId = uiState.value.selectedRunId
        // With no selected run nothing is uploaded and the progress flags are left untouched.
        if (runId.isNullOrEmpty()) return
        uiState.update { it.copy(showProgress = true, uploadingInProgress = true) }

        val run = dataRepository.getRunById(runId)
        val routeLatLngs = dataRepository.getRunRoute(runId).map { LatLng(it.lat, it.lng) }
        // boundsOf returns a nullable value; when it is null, both centre coordinates below are
        // passed as null.
        val bounds = MapUtils.boundsOf(routeLatLngs)

        // The centre is passed positionally as longitude first, then latitude; courseDistance is
        // scaled by 1000 (5.2 becomes 5200.0) and stays null when the run has none.
        val runMetadata = RunMetadata(
            bounds?.center?.longitude,
            bounds?.center?.latitude,
            distance = run.distance,
            duration = run.duration.toDouble(),
            courseDistance = run.courseDistance?.times(1000),
        )

        val startTime = DateTimeFormatter.ISO_DATE_TIME.format(uiState.value.startTime)

        // This throws if no user id is stored, and the exception reaches the handler that
        // submitPost launched this coroutine with.
        val userId = viewModel.userPreferences.userId!!
        val feedItem = FeedItem(
            userId,
            runId,
            null,
            null,
            null,
            uiState.value.mapName,
            uiState.value.publicDescription,
            null,
            null,
            startTime,
            null,
            emptyList(),
            emptyList(),
            runMetadata = runMetadata,
        )

        // The run's files are uploaded before the feed entry is created or updated, so the entry
        // is only sent after this call returns.
        dataRepository.uploadRunFiles(run, dataRepository.defaultFileTypes)

        // editing is set when loadRun applied an existing feed item, so a fresh run is created and
        // an already published one is uploaded again.
        val response = if (!uiState.value.editing) {
            dataRepository.api.createRun(userId, runId, feedItem)
        } else {
            dataRepository.uploadFeedItem(run, feedItem)
        }
        // raw() gives the underlying HTTP response, which is used for its success flag and status
        // code.
        val responseCode = response.raw()

        if (responseCode.isSuccessful) {
            uiState.update { it.copy(showProgress = false, uploadingInProgress = false) }
            // postValue is used because this coroutine runs on the IO dispatcher, not the main
            // thread.
            viewModel.successLiveData.postValue(true)
        } else {
            // A 406 response is reported as a moderated post and a 405 as a blocked user; any
            // other failure is GENERIC.
            val errorKind = when (responseCode.code) {
                HttpURLConnection.HTTP_NOT_ACCEPTABLE -> ErrorKind.POST_MODERATED
                HttpURLConnection.HTTP_BAD_METHOD -> ErrorKind.USER_BLOCKED
                else -> ErrorKind.GENERIC
            }

            uiState.update { it.copy(showProgress = false, uploadingInProgress = false, displayError = errorKind) }
        }
    }
}
