/*
 * Registers Koin definitions for user preferences, a cache store, the auth view model, the paywall
 * presenter and the Application's Resources.
 */
package app.di

import android.content.res.Resources

import app.auth.AuthViewModel
import app.billing.PaywallPresenter
import app.cache.CacheStore
import app.prefs.SettingsInitializer
import app.prefs.UserPreferences

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val settingsDefinition: Definition<UserPreferences> = {
    UserPreferences()
}

val cacheDefinition: Definition<CacheStore> = {
    CacheStore().apply {
        // Reading value runs SettingsInitializer on the new CacheStore once, under the lazy's
        // lock, before the store is returned. The Lazy itself is then discarded.
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsInitializer(this@apply)).value
    }
}

val clientDefinition: Definition<AuthViewModel> = {
    AuthViewModel(androidContext(), get(), get(),  get())
}

val paywallPresenterDefinition: Definition<PaywallPresenter> = {
    PaywallPresenter(androidContext(), get())
}

val resourceDefinition: Definition<Resources> = {
    androidApplication().resources
}
