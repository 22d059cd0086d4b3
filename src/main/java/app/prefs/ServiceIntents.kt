package app.prefs

import android.content.Context
import android.content.Intent
import app.analytics.DeviceBrand
import com.belvotra.control.api.APIServiceLoginActivity

object ServiceIntents {
    /** The web login of [provider] through the app's backend. */
    fun create(context: Context, provider: DeviceBrand): Intent =
        Intent(context, APIServiceLoginActivity::class.java).putExtra("com.belvotra.control.PROVIDER_TYPE", provider)
}
