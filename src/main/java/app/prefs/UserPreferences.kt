package app.prefs

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData
import app.analytics.DeviceBrand
import app.map2.DockSide
import app.tags.screen.TagItem
import com.belvotra.control.R
import com.belvotra.control.api.User
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The user's settings and account data, kept in the "control_preferences" SharedPreferences
 * (Koin single). Values that screens read often are held in memory and written through.
 */
class UserPreferences : KoinComponent {
    /**
     * Resolved from Koin when the instance is built. The field initializers below all read it, so
     * it must stay declared first.
     */
    private val preferences: SharedPreferences = get()

    /**
     * Returns the same instance, for callers that read keys this class does not wrap.
     */
    fun preferences(): SharedPreferences = preferences

    /** Metric or imperial, from PREF_DISTANCE_IN_KM (SettingsViewModel writes both). */
    val unitSystem = MutableLiveData(
        if (preferences.getBoolean("PREF_DISTANCE_IN_KM", true)) UnitSystem.METRIC else UnitSystem.IMPERIAL
    )

    /** Upper bounds of the first four pace zones, in seconds per km (or mile), ascending. */
    var paceZones: List<Int> = (1..4).map { preferences.getInt("PREF_PACE_ZONE_$it", 240 + 60 * it) }

    /**
     * These three have no setter that writes to preferences. An assignment lasts only as long as
     * this instance.
     */
    var trackTransparency: Float = preferences.getFloat("PREF_TRACK_TRANSPARENCY", 0.8f)
    var trackWidth: Float = preferences.getFloat("PREF_TRACK_WIDTH", 8f)
    var trackBorderWidth: Float = preferences.getFloat("PREF_TRACK_BORDER_WIDTH", 2f)

    /**
     * The stored int is an ordinal into DockSide.values(). Reordering DockSide changes which side
     * a saved value means, and a stored value out of range throws here during construction.
     */
    var bubblePosition: DockSide = DockSide.values()[preferences.getInt("PREF_BUBBLE_POSITION", 0)]
        set(value) {
            field = value
            preferences.edit().putInt("PREF_BUBBLE_POSITION", value.ordinal).apply()
        }

    /** False once the user has been shown the store's rating flow. */
    var showRatingPrompt: Boolean = true

    /** Set when a run was edited on the map screen, so the run list reloads. */
    var runUpdated: Boolean = false

    /**
     * Writing null stores null for the key, which SharedPreferences treats as removing it.
     */
    var userId: String? = preferences.getString("PREF_CONTROL_USER_ID", null)
        set(value) {
            field = value
            preferences.edit().putString("PREF_CONTROL_USER_ID", value).apply()
        }

    /** The user id that a sign-up gives the sign-in service as preferred_username; made on first use. */
    val preferredUsername: String
        get() = userId ?: java.util.UUID.randomUUID().toString().also { userId = it }

    /**
     * The tokens are held in memory only. After the process restarts, isLoggedIn() is false until
     * a token is set again.
     */
    private var accessToken: String? = null
    private var sessionToken: String? = null

    fun getAccessToken(): String? = accessToken

    fun setAccessToken(token: String?) {
        accessToken = token
    }

    fun setSessionToken(token: String?) {
        sessionToken = token
    }

    /**
     * Needs both the in-memory access token and the persisted user id.
     */
    fun isLoggedIn(): Boolean = accessToken != null && userId != null

    fun getEmail(): String? = preferences.getString("PREF_EMAIL", null)

    /** The signed-in user's profile as last fetched; observers see every saved change. */
    val account = MutableLiveData<User?>(
        preferences.getString("PREF_USER", null)?.let { Gson().fromJson(it, User::class.java) }
    )

    /**
     * Reads the LiveData's current value, so a profile just passed to saveUser may not show here
     * until the posted update runs.
     */
    fun currentUser(): User? = account.value

    /**
     * The JSON is written before the value is posted. postValue lets this be called off the main
     * thread. A null user removes the stored profile.
     */
    fun saveUser(user: User?) {
        preferences.edit().putString("PREF_USER", user?.let { Gson().toJson(it) }).apply()
        account.postValue(user)
    }

    fun isCloudSyncEnabled(): Boolean = preferences.getBoolean("PREF_CLOUD_SYNC", false)

    /** The server's lastUpdate of the newest run file synced down. */
    val cloudSyncLastUpdated: String?
        get() = preferences.getString("PREF_SYNC_TIMESTAMP", null)

    /**
     * Null removes the stored timestamp.
     */
    fun saveLastUpdated(lastUpdate: String?) {
        preferences.edit().putString("PREF_SYNC_TIMESTAMP", lastUpdate).apply()
    }

    /**
     * Read once during construction. Assigning these does not write to preferences.
     */
    var garminUserId: String? = preferences.getString("PREF_GARMIN_USER_ID", null)
    var dallaviaToken: String? = preferences.getString("PREF_DALLAVIA_TOKEN", null)
    var suuntoRefreshToken: String? = preferences.getString("PREF_SUUNTO_REFRESH_TOKEN", null)
    var polarAccessToken: String? = preferences.getString("PREF_POLAR_ACCESS_TOKEN", null)
    var polarUser: String? = preferences.getString("PREF_POLAR_USER", null)

    var domaUser: String? = preferences.getString("PREF_DOMA_USER", null)
        set(value) {
            field = value
            preferences.edit().putString("PREF_DOMA_USER", value).apply()
        }
    var domaPassword: String? = preferences.getString("PREF_DOMA_PASSWORD", null)
        set(value) {
            field = value
            preferences.edit().putString("PREF_DOMA_PASSWORD", value).apply()
        }
    /** The DOMA server's web-service address. */
    var domaKey: String? = preferences.getString("PREF_DOMA_KEY", null)
        set(value) {
            field = value
            preferences.edit().putString("PREF_DOMA_KEY", value).apply()
        }

    /**
     * A provider counts as connected when its single key field is non-null. For POLAR only the
     * access token is checked, not polarUser.
     */
    fun isConnected(provider: DeviceBrand): Boolean = when (provider) {
        DeviceBrand.GARMIN -> garminUserId
        DeviceBrand.DOMA -> domaUser
        DeviceBrand.DALLAVIA -> dallaviaToken
        DeviceBrand.POLAR -> polarAccessToken
        DeviceBrand.SUUNTO -> suuntoRefreshToken
    } != null

    /** Forgets the provider's login, in memory and on disk. */
    fun clearToken(provider: DeviceBrand) {
        // Each branch also nulls the in-memory fields, because isConnected() reads those rather
        // than the stored keys.
        val keys = when (provider) {
            DeviceBrand.GARMIN -> listOf("PREF_GARMIN_USER_ID").also { garminUserId = null }
            // The DOMA setters already write null for these keys, and the batch below removes them
            // once more.
            DeviceBrand.DOMA -> listOf("PREF_DOMA_USER", "PREF_DOMA_PASSWORD", "PREF_DOMA_KEY").also {
                domaUser = null; domaPassword = null; domaKey = null
            }
            DeviceBrand.DALLAVIA -> listOf("PREF_DALLAVIA_TOKEN").also { dallaviaToken = null }
            DeviceBrand.POLAR -> listOf("PREF_POLAR_ACCESS_TOKEN", "PREF_POLAR_USER").also { polarAccessToken = null; polarUser = null }
            DeviceBrand.SUUNTO -> listOf("PREF_SUUNTO_REFRESH_TOKEN").also { suuntoRefreshToken = null }
        }
        // One edit removes all of the provider's keys together, applied asynchronously.
        preferences.edit().apply { keys.forEach { remove(it) } }.apply()
    }

    /**
     * The user's run tags, stored in PREF_TAGS as "id:argbHex:name" entries joined by commas; the
     * default set comes from the resources until the user edits the tags.
     */
    fun loadTags(resources: Resources): List<TagItem> {
        // The defaults are joined into the same comma form, so both sources are parsed alike.
        val stored = preferences.getString("PREF_TAGS", null)
            ?: resources.getStringArray(R.array.default_tags).joinToString(",")
        // Blank entries, such as one after a trailing comma, are skipped.
        return stored.split(",").filter { it.isNotBlank() }.map {
            // limit = 3 keeps any colons inside the name. An entry with fewer than two colons
            // throws on the destructuring.
            val (id, color, name) = it.split(":", limit = 3)
            // The hex is parsed as a Long so values above 7FFFFFFF fit, then narrowed to Int. For
            // example, FF2196F3 is an opaque colour. Color.value is the packed form, stored as a
            // Long.
            TagItem(id, Color(color.toLong(16).toInt()).value.toLong(), name)
        }
    }
}
