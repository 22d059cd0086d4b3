package com.belvotra.control.api

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.analytics.DeviceBrand
import app.analytics.LoginWebViewClient
import app.prefs.UserPreferences
import com.belvotra.control.R
import org.koin.android.ext.android.inject

/**
 * The web login of a watch provider or Dallavia (extra PROVIDER_TYPE), served through the app's
 * backend. Its success page hands the service's keys back (read by [LoginWebViewClient]); the
 * result is then RESULT_OK.
 */
class APIServiceLoginActivity : AppCompatActivity() {
    lateinit var provider: DeviceBrand
    val userIdKey = "userId"
    val dallaviaTokenKey = "dallavia_token"
    val refreshTokenKey = "refresh_token"
    val accessTokenKey = "access_token"
    val userKey = "user"
    private val userPreferences: UserPreferences by inject()

    fun getUserSettings() = userPreferences

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getSerializableExtra is used. Without the extra, both branches
        // throw: one through !!, the other through the cast of null.
        provider = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("com.belvotra.control.PROVIDER_TYPE", DeviceBrand::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("com.belvotra.control.PROVIDER_TYPE") as DeviceBrand
        }
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = LoginWebViewClient(this)
        setContentView(webView)
        // The provider's name, lower-cased, is the last part of the login path, and the stored
        // userId goes in the query.
        webView.loadUrl(getString(R.string.base_url) + "api/login/" + provider.name.lowercase() + "?userId=" + userPreferences.userId)
    }
}
