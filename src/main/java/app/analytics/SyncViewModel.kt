package app.analytics

import Oa.O_2
import Pb.N_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.WorkoutRepository
import app.ordering.ListComparator
import app.parsing.RunParser
import app.prefs.UserPreferences
import app.workouts.WorkoutWithSummary
import com.belvotra.control.api.Workout
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncViewModel(val dataRepository: WorkoutRepository, val userPreferences: UserPreferences) : ViewModel() {
    val workouts = MutableLiveData<List<WorkoutWithSummary>>()
    val loading = MutableLiveData(false)
    val finished = MutableLiveData(false)
    val errorMessage = MutableLiveData<Any?>(null)
    val statusMessage = MutableLiveData<Any?>(null)
    var summaries: List<String> = emptyList()
    val resultHandler = SyncExceptionHandler(this)
    // Set once the 7-second Garmin retry delay has run, so an empty Garmin
    // result is retried at most once.
    var delayElapsed = false

    fun startSync(provider: DeviceBrand) {
        loading.k(true)
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(resultHandler) { LoadWorkoutsCoroutine(this@SyncViewModel, provider) }
    }

    /**
     * Parses the stream into a run named after the label and the current time,
     * saves it, and then notifies on the main thread.
     */
    suspend fun importStream(label: String, stream: InputStream) {
        val name = "$label-${System.currentTimeMillis()}"
        val run = RunParser(11).parse(name, stream) ?: run {
            withContext(Dispatchers.Main) { LoadRunContinuation(this@SyncViewModel) }
            return
        }
        dataRepository.saveRunNow(run, name, makeLocal = true)
        withContext(Dispatchers.Main) { ExportGpxContinuation(this@SyncViewModel, name) }
    }

    /**
     * Called with the response of a workout list request.
     *
     * - Successful response → sort the workouts, mark those whose summary id
     *   is known, and publish them (merged with the current list if [merge]).
     *   An empty Garmin list is retried once after a delay.
     * - 402 → clear the stored token for this provider.
     * - Any other failure → report an error.
     */
    suspend fun publishResults(response: N_2, provider: DeviceBrand, merge: Boolean) {
        val status = response.a
        if (status.i0) {
            val workoutList = response.b as List<Workout>?
            // Empty Garmin result: retry once after a delay.
            if (provider == DeviceBrand.GARMIN && workoutList?.isEmpty() == true && !delayElapsed) {
                viewModelScope.launch { delayedSync(this@SyncViewModel, provider) }
                return
            }
            if (workoutList != null) {
                val sorted = workoutList.sortedWith(ListComparator(5))
                val workoutsWithSummaries = sorted.map { WorkoutWithSummary(it, summaries.contains(it.summaryId)) }
                if (merge) {
                    val existingList = workouts.value
                    val currentWorkouts = existingList?.toMutableList()
                    currentWorkouts?.addAll(workoutsWithSummaries)
                    withContext(Dispatchers.Main) { PostFirstNonNullSuspend(this@SyncViewModel, currentWorkouts, workoutsWithSummaries) }
                } else {
                    withContext(Dispatchers.Main) { PostListSuspend(this@SyncViewModel, workoutsWithSummaries) }
                }
            }
            return
        }
        if (status.W == 402) {
            userPreferences.clearToken(provider)
            withContext(Dispatchers.Main) { PostTrueSuspendAlt(this@SyncViewModel) }
        } else {
            withContext(Dispatchers.Main) { PostUnknownErrorSuspendAlt(this@SyncViewModel) }
        }
    }

    companion object {
        /**
         * Handles the result of a provider-specific file request.
         * On success with a readable body, imports the body stream as a run.
         * Otherwise clears the provider's token on 402, or reports an error.
         */
        suspend fun handleUploadResult(viewModel: SyncViewModel, response: N_2, provider: DeviceBrand, label: String) {
            val status = response.a
            if (status.i0) {
                val body = response.b as O_2?
                if (body?.d() != null) {
                    viewModel.importStream(label, body.d())
                    return
                }
            }
            // No readable body: 402 or any other failure.
            if (status.W == 402) {
                viewModel.userPreferences.clearToken(provider)
                withContext(Dispatchers.Main) { PostTrueSuspend(viewModel) }
            } else {
                withContext(Dispatchers.Main) { PostUnknownErrorSuspend(viewModel) }
            }
        }
    }
}
