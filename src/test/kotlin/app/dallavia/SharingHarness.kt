package app.dallavia

import android.app.Application
import android.content.SharedPreferences
import androidx.room.Room
import app.analytics.RunApi
import app.database.RunSyncer
import app.prefs.DistanceFormatter
import app.prefs.UserPreferences
import backend.ControlBackend
import com.belvotra.control.database.Database
import com.belvotra.control.database.Location
import com.belvotra.control.database.Run
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What the sharing tests run on: the backend stand-in on a port of its own, the app's RunApi and
 * RunSyncer over an in-memory database, and the preferences in Koin as the app has them.
 */
class SharingHarness(port: Int) {
    /**
     * Robolectric's application: the database and the shared preferences below both hang off it.
     */
    val app: Application = RuntimeEnvironment.getApplication()
    val backend = ControlBackend(port).start()
    val api: RunApi = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(RunApi::class.java)
    /**
     * Lets the DAOs be called from the test thread, which in Robolectric is the main thread.
     */
    val database: Database = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()

    init {
        stopKoin() // a test before may have left the app's Koin running
        startKoin {
            modules(module {
                // Mode 0 is MODE_PRIVATE; the file is named apart from the app's own preferences.
                single<SharedPreferences> { app.getSharedPreferences("sharing-test", 0) }
                single { UserPreferences() }
                single { DistanceFormatter() }
            })
        }
    }

    /**
     * Declared after init, so Koin is already started when it is read; above the init block it
     * would find no Koin or an older one.
     */
    val prefs: UserPreferences = org.koin.core.context.GlobalContext.get().get()
    /**
     * Built only after api, database and prefs are set, because property initializers run in
     * order.
     */
    val syncer = RunSyncer(api, app, database, prefs)
    val start: ZonedDateTime = ZonedDateTime.parse("2024-05-01T10:00:00+02:00")

    /** A run of [count] locations going north-east from 60.0/10.0, one a minute, with map positions. */
    fun addRun(id: String, count: Int = 5): Run = runBlocking {
        // Duration 60 * count seconds, so with count 5 it is 300, one location a minute.
        val run = Run(id, null, 1000.0, 60 * count, null, null, null, "Sprint", null, start, null, null, false)
        database.getFileDao().insert(run)
        // The location with index 2 is the control point, so a run needs count of at least 3 to
        // have one.
        repeat(count) { i ->
            database.getRouteDao().insert(
                Location("$id-$i", id, 100.0, i * 100.0, 5.0, 150, i == 2, 60.0 + i * 0.001, 10.0 + i * 0.001,
                    0.1f + i * 0.1f, 0.2f + i * 0.1f, start.plusMinutes(i.toLong()), 3.0)
            )
        }
        run
    }

    /**
     * Koin is stopped last; the next harness stops it again before starting its own.
     */
    fun close() {
        database.close()
        backend.stop()
        stopKoin()
    }
}
