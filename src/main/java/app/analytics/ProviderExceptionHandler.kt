package app.analytics

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler

/** A failed request to a connected service's endpoint is logged; the screen stays as it was. */
val providerExceptionHandler = CoroutineExceptionHandler { _, exception ->
    Log.e("ServicePreferences", "Service request failed", exception)
}
