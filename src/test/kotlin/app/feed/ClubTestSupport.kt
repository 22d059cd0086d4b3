package app.feed

import android.os.Looper
import java.time.Duration
import app.prefs.UserPreferences
import backend.ControlBackend
import com.google.gson.JsonObject
import android.content.Context
import androidx.room.Room
import app.analytics.RunApi
import app.database.RunSyncer
import app.di.settingsDefinition
import app.network.AuthInterceptor
import app.prefs.DistanceFormatter
import com.belvotra.control.R
import com.belvotra.control.database.Database
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Runs the main looper, its clock moving on, until [done] holds; for at most ten seconds. */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
    assertTrue("timed out", done())
}

/**
 * Starts Koin with the services that the club and account jobs ask for, as the app's definitions build them, the
 * backend stand-in at the app's base URL and the database in memory.
 */
fun startServices() {
    val app = RuntimeEnvironment.getApplication()
    stopKoin() // a test before may have left the app's Koin running
    startKoin {
        androidContext(app)
        modules(module {
            single { app.getSharedPreferences("control_preferences", Context.MODE_PRIVATE) }
            single(definition = settingsDefinition)
            single { DistanceFormatter() }
            single { Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build() }
            single {
                Retrofit.Builder().baseUrl(app.getString(R.string.base_url))
                    .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(get())).build())
                    .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(RunApi::class.java)
            }
            single { RunSyncer(get(), app, get(), get()) }
        })
    }
}

/** Signs [userId] in against the backend stand-in: its bare user id is its token there. */
fun signIn(userId: String): UserPreferences = GlobalContext.get().get<UserPreferences>().apply {
    this.userId = userId
    setAccessToken(userId)
}

/** A user of the backend stand-in with a name. */
fun ControlBackend.addUser(userId: String, fullName: String) {
    users[userId] = JsonObject().apply { addProperty("userId", userId); addProperty("fullName", fullName) }
}

/** [followerId] follows [userId] on the backend stand-in. */
fun ControlBackend.follow(followerId: String, userId: String) {
    follows[followerId to userId] = ControlBackend.FollowRec("following", "2024-05-01T10:00:00Z")
}

/** [userId]'s run [runId] published to the club of the backend stand-in. */
fun ControlBackend.addRun(userId: String, runId: String, mapName: String) {
    runs[userId to runId] = JsonObject().apply {
        addProperty("userId", userId)
        addProperty("runId", runId)
        addProperty("mapName", mapName)
        addProperty("startTime", "2024-05-01T10:00:00+02:00")
        addProperty("publishTime", "2024-05-01T12:00:00Z")
        add("runMetadata", JsonObject().apply { addProperty("distance", 5234.0); addProperty("duration", 2400.0) })
    }
}
