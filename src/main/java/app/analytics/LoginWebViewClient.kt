/*
 * Watches URL loads in the provider login WebView. When a URL contains "success", it copies the
 * credentials for activity.provider from query parameters into the user settings and
 * SharedPreferences, then closes the activity with RESULT_OK. The parameter names are read from
 * fields of the activity. A URL ending in /pub/error/ goes to CursorQueries.handleLoginError
 * instead, and every URL then gets the default WebViewClient handling.
 */
package app.analytics

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.support.CursorQueries
import com.belvotra.control.api.APIServiceLoginActivity

internal class LoginWebViewClient(private val activity: APIServiceLoginActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val url = request.url
        // This test comes first, so a URL with "success" anywhere, even in its query, is treated
        // as success even if it also ends in the error suffix.
        if (url.toString().contains("success")) {
            if (activity.provider == DeviceBrand.GARMIN) {
                val garminUserId = url.getQueryParameter(activity.userIdKey)
                if (garminUserId != null) {
                    val settings = activity.getUserSettings()
                    settings.garminUserId = garminUserId
                    // Each value is stored both on the settings object and in preferences; apply()
                    // writes the preference asynchronously.
                    settings.preferences().edit().putString("PREF_GARMIN_USER_ID", garminUserId).apply()
                }
            } else if (activity.provider == DeviceBrand.DALLAVIA) {
                val dallaviaToken = url.getQueryParameter(activity.dallaviaTokenKey)
                if (dallaviaToken != null) {
                    val settings = activity.getUserSettings()
                    settings.dallaviaToken = dallaviaToken
                    settings.preferences().edit().putString("PREF_DALLAVIA_TOKEN", dallaviaToken).apply()
                }
            } else if (activity.provider == DeviceBrand.SUUNTO) {
                val suuntoRefreshToken = url.getQueryParameter(activity.refreshTokenKey)
                if (suuntoRefreshToken != null) {
                    val settings = activity.getUserSettings()
                    settings.suuntoRefreshToken = suuntoRefreshToken
                    settings.preferences().edit().putString("PREF_SUUNTO_REFRESH_TOKEN", suuntoRefreshToken).apply()
                }
            } else if (activity.provider == DeviceBrand.POLAR) {
                val polarAccessToken = url.getQueryParameter(activity.accessTokenKey)
                if (polarAccessToken != null) {
                    val settings = activity.getUserSettings()
                    settings.polarAccessToken = polarAccessToken
                    settings.preferences().edit().putString("PREF_POLAR_ACCESS_TOKEN", polarAccessToken).apply()
                }
                // Polar reads its two parameters independently, so one can be saved without the
                // other.
                val polarUserId = url.getQueryParameter(activity.userKey)
                if (polarUserId != null) {
                    val settings = activity.getUserSettings()
                    settings.polarUser = polarUserId
                    settings.preferences().edit().putString("PREF_POLAR_USER", polarUserId).apply()
                }
            }
            // Runs for every success URL, even when no branch matched or the expected parameter
            // was absent, so RESULT_OK does not prove that a value was stored.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else if (url.toString().endsWith("/pub/error/")) {
            CursorQueries.handleLoginError(activity)
        }
        // The base class returns false, so the WebView goes on loading the URL, even after
        // finish().
        return super.shouldOverrideUrlLoading(view, request)
    }
}
