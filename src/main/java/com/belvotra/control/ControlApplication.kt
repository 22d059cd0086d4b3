package com.belvotra.control

import android.app.Application
import app.billing.PaywallPresenter
import app.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The program's start: Koin gets the application as its Context and every definition of app.di.
 */
open class ControlApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@ControlApplication)
            modules(appModule)
        }
        // This runs after startKoin, so appModule's definitions are already registered when it is
        // configured.
        PaywallPresenter.configure(this)
    }
}
