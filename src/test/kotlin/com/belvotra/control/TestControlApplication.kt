package com.belvotra.control

import android.Manifest
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import com.revenuecat.purchases.Purchases
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The manifest's Application as the tests run it (robolectric.properties): with the permission that Android grants
 * at install and Robolectric does not; with androidx.startup's provider (WorkManager) created first, as Android does
 * and Robolectric does only when asked, unless an earlier test started WorkManager; and without the Koin and
 * billing of a previous test (the tests share one JVM).
 */
class TestControlApplication : ControlApplication() {
    override fun onCreate() {
        stopKoin()
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        // Billing is configured afresh, as at each start of the app, and not kept from an earlier test's application.
        Purchases::class.java.getDeclaredField("backingFieldSharedInstance").apply { isAccessible = true }.set(null, null)
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        super.onCreate()
    }
}
