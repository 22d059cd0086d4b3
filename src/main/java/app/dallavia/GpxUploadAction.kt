/*
 * Uploads a run as GPX and shows its progress and outcome in the host's shared UI state. It first
 * raises progress, then exports the run named by the state's runId through the host and posts it
 * as a multipart part with the stored token and the selected class id. Afterwards it clears
 * progress and records either the returned web URL or a DialogInfo error.
 */
package app.dallavia

import app.analytics.DeviceBrand
import com.belvotra.control.api.DallaviaGpxResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class GpxUploadAction(
    private val owner: UploadHost
) {
    suspend operator fun invoke() {
        val prefs = owner.userPreferences
        val syncer = owner.syncer
        val flow = owner.uiState
        // Retries compareAndSet until no other update slipped in, so fields changed concurrently
        // are kept.
        while (true) {
            val old = flow.value
            if (flow.compareAndSet(old, old.copy(showProgress = true))) break
        }
        val run = syncer.getRunById(flow.value.runId)
        val file = owner.exportGpx(run)
        val mediaType = "application/gpx+xml".toMediaTypeOrNull()
        val body = MultipartBody.Part.createFormData("gpx", file.name, file.asRequestBody(mediaType))
        // A 70-character id is sent as its first 64 characters.
        val runId = run.id.take(64)
        val eventClass = flow.value.selectedClass
        // With no class selected, null is passed as the class id.
        val classId = eventClass?.classId?.toString()
        val response = syncer.api.getDallaviaGpx(prefs.dallaviaToken, runId, classId, body)
        val httpResponse = response.raw()
        if (httpResponse.isSuccessful) {
            val result = response.body()
            val body2 = result as DallaviaGpxResponse?
            val url = body2?.webUrl
            while (true) {
                val old2 = flow.value
                val copy = old2.copy(showProgress = false, showDallaviaSuccessUrl = url)
                if (flow.compareAndSet(old2, copy)) break
            }
        } else {
            // A 402 also clears the stored token before LOGIN is shown; any code other than 402
            // and 500 gives GENERIC.
            val err = when (httpResponse.code) {
                402 -> {
                    prefs.clearToken(DeviceBrand.DALLAVIA)
                    DialogInfo.LOGIN
                }
                500 -> DialogInfo.UPLOAD
                else -> DialogInfo.GENERIC
            }
            while (true) {
                val old3 = flow.value
                val copy2 = old3.copy(showProgress = false, displayError = err)
                if (flow.compareAndSet(old3, copy2)) break
            }
        }
    }
}
