/*
 * Holds the settings screen's observable state as Compose mutable states, seeded from
 * UserPreferences at construction. A pace time is edited through hours, minutes and selectedIndex.
 * updateTime combines them into minutes and writes them back through adjustTimes, which keeps the
 * list ordered. setDistanceUnit updates both the in-memory unit and a shared-preferences flag.
 * setCustomerInfo refreshes the license and connection flags when the subscription state arrives.
 */
package app.settings

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.analytics.DeviceBrand
import app.billing.PaywallPresenter
import app.database.RunSyncer
import app.features.FeatureFlagManager
import app.prefs.DistanceFormatter
import app.prefs.UnitSystem
import app.prefs.UserPreferences

class SettingsViewModel(
    val repository: RunSyncer?,
    val preferences: SharedPreferences?,
    val userPreferences: UserPreferences,
    val valueFormatter: DistanceFormatter,
    featureFlagManager: FeatureFlagManager,
    val iapManager: PaywallPresenter
) : ViewModel() {
    val isLoading = mutableStateOf(false)
    val versionName: String = "2.2.1  (241)"

    val times = mutableStateOf(userPreferences.paceZones)
    /**
     * -1 means no entry is selected; updateTime needs a valid index first, because adjustTimes
     * assigns localTimes[-1] and throws IndexOutOfBoundsException.
     */
    val selectedIndex = mutableStateOf(-1)
    val hours = mutableStateOf(0)
    val minutes = mutableStateOf(0)

    val mapAlpha = mutableStateOf(userPreferences.trackTransparency)
    val gridSize = mutableStateOf(userPreferences.trackWidth)
    val lineWidth = mutableStateOf(userPreferences.trackBorderWidth)

    val showHelp = mutableStateOf(false)
    val showAbout = mutableStateOf(false)
    val showLicenses = mutableStateOf(false)
    val showLogout = mutableStateOf(false)
    val showDelete = mutableStateOf(false)
    /**
     * Shows "N/A" when no email is stored.
     */
    val email = mutableStateOf(userPreferences.getEmail() ?: "N/A")
    val hasLicense = mutableStateOf(false)

    /** Whether each service is connected, as stored on this device. */
    val domaEnabled = mutableStateOf(userPreferences.isConnected(DeviceBrand.DOMA))
    val suuntoEnabled = mutableStateOf(userPreferences.isConnected(DeviceBrand.SUUNTO))
    val dallaviaEnabled = mutableStateOf(userPreferences.isConnected(DeviceBrand.DALLAVIA))
    val garminEnabled = mutableStateOf(userPreferences.isConnected(DeviceBrand.GARMIN))
    val polarEnabled = mutableStateOf(userPreferences.isConnected(DeviceBrand.POLAR))

    // Keeps the times ascending by shifting neighbouring entries by an hour
    fun adjustTimes(localTimes: ArrayList<Int>, newValue : Int, board: Int)
    {
        // Example: [300, 360, 420] with board 0 set to 400 gives 460 at index 1 because 400 > 360,
        // then 520 at index 2 because 460 > 420, ending as [400, 460, 520].
        localTimes[board] = newValue
        if(board < localTimes.size-1 && newValue > localTimes[board+1])
        {
            adjustTimes(localTimes, newValue + 60, board + 1)
        }
        if(board > 0 && newValue < localTimes[board-1])
        {
            // Going down, the neighbour becomes the new value minus 60, or the same value when it
            // is below 60, so entries never drop below zero; [100, 200, 300] with index 2 set to
            // 50 becomes [50, 50, 50].
            adjustTimes(localTimes, if (newValue >= 60) newValue - 60 else newValue, board - 1)
        }
        // Each recursion level assigns the same list object; updateTime passes a fresh ArrayList,
        // so the state receives a new instance rather than its own list mutated in place.
        times.value = localTimes
    }

    fun setDistanceUnit(unit: UnitSystem)
    {
        userPreferences.unitSystem.value = unit

        // When preferences is null, only the in-memory unit changes and nothing is persisted.
        preferences?.edit()?.apply {
            // The flag is true only for METRIC; any other unit stores false.
            putBoolean("PREF_DISTANCE_IN_KM", unit == UnitSystem.METRIC)
            apply()
        }
    }

    fun updateTime()
    {
        // Minutes since zero, for example hours 1 and minutes 30 give 90.
        val combinedTime = (hours.value * 60) + minutes.value
        adjustTimes(ArrayList(times.value), combinedTime, selectedIndex.value)
    }

    /**
     * Takes the subscription state just fetched, and the services' connections, which a login on
     * another screen may have changed.
     */
    fun setCustomerInfo(isPremium: Boolean) {
        // The connection flags are read again from UserPreferences so they match what is stored on
        // the device now.
        hasLicense.value = isPremium
        domaEnabled.value = userPreferences.isConnected(DeviceBrand.DOMA)
        suuntoEnabled.value = userPreferences.isConnected(DeviceBrand.SUUNTO)
        dallaviaEnabled.value = userPreferences.isConnected(DeviceBrand.DALLAVIA)
        garminEnabled.value = userPreferences.isConnected(DeviceBrand.GARMIN)
        polarEnabled.value = userPreferences.isConnected(DeviceBrand.POLAR)
    }
}
