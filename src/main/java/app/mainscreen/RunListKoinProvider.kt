/*
 * Supplies, on each invoke, one of three view models for the main activity through Koin, chosen by
 * tag: 0 gives RunListViewModel, 1 gives FeedViewModel, and any other value gives
 * PreferencesViewModel. Each is resolved against the activity's ViewModelStore and default
 * creation extras, so repeated calls for one class return the instance the store already holds.
 */
package app.mainscreen

import app.feed.FeedViewModel2 as FeedViewModel
import app.settings.SettingsViewModel as PreferencesViewModel
import com.belvotra.control.runlist.MainActivity
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class RunListKoinProvider(
    private val activity: MainActivity,
    private val scope: Scope,
    private val tag: Int,
) : () -> Any {

    override fun invoke(): Any {
        // The result is typed Any, so the caller must cast it to the class that matches its tag.
        return when (this.tag) {
            0 ->
                resolveViewModel(
                    RunListViewModel::class,
                    this.activity.viewModelStore,
                    extras = this.activity.defaultViewModelCreationExtras,
                    scope = this.scope,
                )

            1 ->
                resolveViewModel(
                    FeedViewModel::class,
                    this.activity.viewModelStore,
                    extras = this.activity.defaultViewModelCreationExtras,
                    scope = this.scope,
                )

            else ->
                resolveViewModel(
                    PreferencesViewModel::class,
                    this.activity.viewModelStore,
                    extras = this.activity.defaultViewModelCreationExtras,
                    scope = this.scope,
                )
        }
    }
}
