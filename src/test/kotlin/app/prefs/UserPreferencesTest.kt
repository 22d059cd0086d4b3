package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.analytics.DeviceBrand
import app.map2.DockSide
import app.tags.screen.TagItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserPreferencesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Registered as the Koin single below, so UserPreferences reads and writes exactly this
     * object, and tests can seed raw keys.
     */
    private val stored: SharedPreferences = context.getSharedPreferences("control_preferences", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        stopKoin() // a test before may have left the app's Koin running
        // Only SharedPreferences is provided; each test builds UserPreferences itself.
        startKoin { modules(module { single { stored } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun settingsSavedUnderTheirKeysAreReadBack() {
        // As the settings screen saves them (NavigationAction, SettingsViewModel.setDistanceUnit).
        stored.edit().putBoolean("PREF_DISTANCE_IN_KM", false).putFloat("PREF_TRACK_TRANSPARENCY", 0.5f)
            .putFloat("PREF_TRACK_WIDTH", 6f).putFloat("PREF_TRACK_BORDER_WIDTH", 1f)
            .putInt("PREF_PACE_ZONE_1", 200).putInt("PREF_PACE_ZONE_2", 250).putInt("PREF_PACE_ZONE_3", 300).putInt("PREF_PACE_ZONE_4", 350)
            .commit()
        // A second instance reads every value back, so the checks cover what was stored, not one
        // instance's fields.
        UserPreferences().bubblePosition = DockSide.BOTTOM

        val preferences = UserPreferences()
        // PREF_DISTANCE_IN_KM set to false reads as the imperial system.
        assertEquals(UnitSystem.IMPERIAL, preferences.unitSystem.value)
        assertEquals(listOf(0.5f, 6f, 1f), listOf(preferences.trackTransparency, preferences.trackWidth, preferences.trackBorderWidth))
        assertEquals(listOf(200, 250, 300, 350), preferences.paceZones)
        assertEquals(DockSide.BOTTOM, preferences.bubblePosition)
    }

    @Test
    fun clearingAProviderForgetsItsLogin() {
        // As the provider login stores it (LoginWebViewClient).
        stored.edit().putString("PREF_POLAR_ACCESS_TOKEN", "token").putString("PREF_POLAR_USER", "7").commit()
        // The check uses a new instance, so both stored keys must be removed, not just cached
        // state.
        UserPreferences().clearToken(DeviceBrand.POLAR)
        assertFalse(UserPreferences().isConnected(DeviceBrand.POLAR))
    }

    @Test
    fun tagsAreReadAsTheTagEditorStoresThem() {
        // The second name contains a colon and a space, so stored names with such characters must
        // read back intact.
        val tags = listOf(TagItem("a", 0xFFFF0000L shl 32, "Home"), TagItem("b", 0xFF00FF00L shl 32, "Night: long"))
        // As the tag editor stores them (TagsActionLambda).
        stored.edit().putString("PREF_TAGS", tags.joinToString(",")).commit()
        assertEquals(tags, UserPreferences().loadTags(context.resources))
    }
}
