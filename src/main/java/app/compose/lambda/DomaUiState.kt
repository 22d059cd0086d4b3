/*
 * Holds the login form's credentials, web service address, category list and progress, error and
 * success flags, and turns the address into a checked endpoint URL.
 */
package app.compose.lambda

import android.util.Patterns
import android.webkit.URLUtil
import com.belvotra.control.api.DomaCategory

data class DomaUiState(
    val username: String = "",
    val password: String = "",
    val wsUrl: String = "",
    val categories: List<DomaCategory> = emptyList(),
    val inProgress: Boolean = false,
    val error: ShareError? = null,
    val loginSuccess: Boolean = false,
) {
    fun buildValidUrl(): String? {
        // 1. Ensure the protocol
        val raw = wsUrl
        var candidate = if (!raw.startsWith("http")) {
            "https://$raw"
        } else {
            raw
        }

        // 2. Append the web service endpoint unless the entered URL already ends with it
        if (!raw.endsWith("webservice.php")) {
            // The slash test looks at raw, so a trailing slash is never doubled.
            candidate = if (!raw.endsWith("/")) {
                "$candidate/webservice.php"
            } else {
                "${candidate}webservice.php"
            }
        }

        // 3. Final validation
        return when {
            !URLUtil.isValidUrl(candidate) -> null
            !Patterns.WEB_URL.matcher(candidate).matches() -> null
            else -> candidate
        }
    }
}
