/*
 * Sends a misconduct report against the profile's user and reflects it in uiState. The report
 * carries the current zoned time, the signed-in id, the profile user's id, the given reason and a
 * null last field. Failure sets a generic error, and success shows a confirmation snackbar.
 */
package app.profile

import androidx.compose.material3.SnackbarHostState
import app.analytics.ErrorKind
import com.belvotra.control.api.MisconductReport
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.belvotra.control.R
import kotlinx.coroutines.flow.update

class ReportMisconductAction(private val viewModel: UserProfileViewModel,
                                                 private val reason: String, private val messenger: SnackbarHostState) {
    suspend operator fun invoke() {
        // Without a loaded profile user nothing is sent and inProgress is never set.
        val userId = viewModel.userState.value.user?.userId ?: return

        viewModel.uiState.update {
            it.copy(inProgress = true)
        }
        val dtf = DateTimeFormatter.ISO_DATE_TIME
        // ISO_DATE_TIME formats a ZonedDateTime with its offset and bracketed zone id.
        val time = dtf.format(ZonedDateTime.now())
        val misconductReport = MisconductReport(time, viewModel.userPreferences.userId!!, userId, reason, null)

        val responseReport = viewModel.userRepository?.api?.reportMisconduct(misconductReport)

        // A null repository, api or response counts as a failure, as does any non-2xx status.
        if (responseReport?.raw()?.isSuccessful != true) {
            viewModel.uiState.update {
                it.copy(error = ErrorKind.GENERIC, inProgress = false)
            }
        } else {
            // On success inProgress is reset before the confirmation is shown.
            viewModel.uiState.update {
                it.copy(inProgress = false)
            }
            messenger.showSnackbar(viewModel.context.resources.getString(R.string.report_received))
        }
    }
}
