package com.belvotra.control

import android.Manifest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import com.revenuecat.purchases.Purchases
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The manifest's Application as the tests run it (robolectric.properties): with the permission that Android grants
 * at install and Robolectric does not; with androidx.startup's provider (WorkManager) created first, as Android does
 * and Robolectric does only when asked, unless an earlier test started WorkManager; and without the Koin, billing
 * and stalled Compose dispatcher of a previous test (the tests share one JVM).
 */
class TestControlApplication : ControlApplication() {
    override fun onCreate() {
        // super.onCreate starts Koin again, and Koin refuses to start while an earlier test's
        // instance is still running.
        stopKoin()
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        // Billing is configured afresh, as at each start of the app, and not kept from an earlier test's application.
        Purchases::class.java.getDeclaredField("backingFieldSharedInstance").apply { isAccessible = true }.set(null, null)
        // WorkManager throws when it is initialized a second time, hence the check.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Compose's main-thread dispatcher, left by an earlier test waiting for a message of its own that Robolectric
        // dropped, would run nothing more (no screen would recompose): it is set going again.
        val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // With both flags cleared, the next dispatch schedules afresh. The empty Runnable is that
        // dispatch.
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(compose, false)
        compose.dispatch(EmptyCoroutineContext, Runnable {})
        // Last, so that Koin, billing and WorkManager are ready before the app's own start.
        super.onCreate()
    }
}
