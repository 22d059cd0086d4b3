package app.prefs

import app.cache.CacheStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Fills the cache with the stored settings when Koin first creates it. */
class SettingsInitializer(private val store: CacheStore) : () -> Unit, KoinComponent {
    override fun invoke() {
        // Null values are skipped; a stored key overwrites a cached value under the same key, and
        // cache keys missing from the preferences stay as they are.
        get<android.content.SharedPreferences>().all.forEach { (key, value) -> if (value != null) store.values[key] = value }
    }
}
