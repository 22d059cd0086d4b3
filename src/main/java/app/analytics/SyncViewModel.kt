package app.analytics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.RunSyncer
import app.ordering.ListComparator
import io.buffer.FitFileImporter
import app.prefs.UserPreferences
import app.workouts.WorkoutWithSummary
import com.belvotra.control.api.Workout
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class SyncViewModel(val dataRepository: RunSyncer, val userPreferences: UserPreferences) : ViewModel() {
    @JvmField val workouts = MutableLiveData<List<WorkoutWithSummary>>()
    val loading = MutableLiveData(false)
    @JvmField val finished = MutableLiveData(false)
    @JvmField val errorMessage = MutableLiveData<Any?>(null)
    @JvmField val statusMessage = MutableLiveData<Any?>(null)
    var summaries: List<String> = emptyList()
    val resultHandler = SyncExceptionHandler(this)
    // Set once the 7-second Garmin retry delay has run, so an empty Garmin
    // result is retried at most once.
    var delayElapsed = false

    /** The provider of the last sync, for the next page. */
    var provider: DeviceBrand? = null

    fun startSync(provider: DeviceBrand) {
        this.provider = provider
        // Uses setValue, so startSync must run on the main thread. delayedSync reaches it from
        // viewModelScope.
        loading.value = true
        // Creates a fresh scope on each call, separate from viewModelScope. resultHandler is added
        // to the launched coroutine's context.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(resultHandler, block = LoadWorkoutsCoroutine(this@SyncViewModel, provider))
    }

    /** The next page of workouts; only Suunto pages, the other providers send all at once. */
    fun loadMore() {
        // provider holds the brand passed to the last startSync.
        if (provider == DeviceBrand.SUUNTO) startSync(DeviceBrand.SUUNTO)
    }

    suspend fun convertSuunto(id: String) = providerSync(this, DeviceBrand.SUUNTO, id)

    suspend fun convertGarmin(id: String) = providerSync(this, DeviceBrand.GARMIN, id)

    suspend fun convertPolar(id: String) = providerSync(this, DeviceBrand.POLAR, id)

    /** Runs one of the compiled posting steps (the Post*Suspend classes) on the main thread. */
    @Suppress("UNCHECKED_CAST")
    suspend fun onMain(step: Function2<*, *, *>) = withContext(Dispatchers.Main, step as suspend CoroutineScope.() -> Unit)

    /**
     * Parses the stream into a run named after the label and the current time,
     * saves it, and then notifies on the main thread.
     */
    suspend fun importStream(label: String, stream: InputStream) {
        // The time suffix keeps repeated imports of one label apart. For example, label "run"
        // gives "run-" followed by the current milliseconds.
        val name = "$label-${System.currentTimeMillis()}"
        // An unparseable stream posts an error and saves nothing.
        val run = FitFileImporter(11).parseFitFile(name, stream) ?: run {
            onMain(PostErrorSuspend(this, null))
            return
        }
        dataRepository.saveRunNow(run, name, makeLocal = true)
        onMain(PostStringSuspend(this, name, null))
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
    suspend fun publishResults(response: Response<List<Workout>>, provider: DeviceBrand, merge: Boolean) {
        if (response.isSuccessful) {
            val workoutList = response.body()
            // Empty Garmin result: retry once after a delay.
            if (provider == DeviceBrand.GARMIN && workoutList?.isEmpty() == true && !delayElapsed) {
                // Returns without publishing. The retry posts loading as true, waits, and then
                // calls startSync again with delayElapsed set.
                viewModelScope.launch { delayedSync(this@SyncViewModel, provider) }
                return
            }
            // A successful response with a null body publishes nothing.
            if (workoutList != null) {
                val sorted = workoutList.sortedWith(ListComparator(5))
                val workoutsWithSummaries = sorted.map { WorkoutWithSummary(it, summaries.contains(it.summaryId)) }
                if (merge) {
                    val existingList = workouts.value
                    // This is null when no list has been posted yet. In that case the first
                    // argument below is null, and only the new page is non-null.
                    val currentWorkouts = existingList?.toMutableList()
                    currentWorkouts?.addAll(workoutsWithSummaries)
                    // Copies are posted so that the lists handed to the main thread are not the
                    // working lists.
                    onMain(PostFirstNonNullListSuspend(this, currentWorkouts?.let { ArrayList(it) }, ArrayList(workoutsWithSummaries), null))
                } else {
                    onMain(PostListSuspend(this, ArrayList(workoutsWithSummaries), null))
                }
            }
            return
        }
        // Reached only for unsuccessful responses.
        if (response.code() == 402) {
            userPreferences.clearToken(provider)
            onMain(PostTrueSuspendAlt(this, null))
        } else {
            onMain(PostUnknownErrorSuspendAlt(this, null))
        }
    }

    companion object {
        /**
         * Handles the result of a provider-specific file request.
         * On success with a readable body, imports the body stream as a run.
         * Otherwise clears the provider's token on 402, or reports an error.
         */
        suspend fun handleUploadResult(viewModel: SyncViewModel, response: Response<ResponseBody>, provider: DeviceBrand, label: String) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    viewModel.importStream(label, body.byteStream())
                    return
                }
            }
            // No readable body: 402 or any other failure.
            if (response.code() == 402) {
                viewModel.userPreferences.clearToken(provider)
                viewModel.onMain(PostTrueSuspend(viewModel, null))
            } else {
                viewModel.onMain(PostUnknownErrorSuspend(viewModel, null))
            }
        }
    }
}
