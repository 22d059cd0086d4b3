package com.belvotra.control

import android.Manifest
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * The manifest's Application as the tests run it (robolectric.properties): with the permission that Android grants
 * at install and Robolectric does not, and without the Koin of a previous test (the tests share one JVM).
 */
class TestControlApplication : ControlApplication() {
    override fun onCreate() {
        stopKoin()
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        super.onCreate()
    }
}
