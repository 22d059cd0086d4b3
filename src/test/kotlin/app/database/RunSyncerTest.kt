package app.database

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.analytics.RunApi
import app.network.AuthInterceptor
import app.prefs.DistanceFormatter
import app.prefs.UserPreferences
import backend.ControlBackend
import com.belvotra.control.R
import com.belvotra.control.database.Database
import com.belvotra.control.database.PointType
import com.belvotra.control.runimport.LocationModel
import com.belvotra.control.runimport.PointModel
import com.belvotra.control.runimport.RunModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executors

/** Cloud sync through RunSyncer against the backend stand-in, with the workers run by WorkManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RunSyncerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val backend = ControlBackend(8480)
    private lateinit var database: Database
    private lateinit var preferences: UserPreferences
    private lateinit var syncer: RunSyncer

    @Before
    fun setUp() {
        backend.start()
        // A new in-memory database for each test.
        database = Room.inMemoryDatabaseBuilder(context, Database::class.java).build()
        stopKoin() // a test before may have left the app's Koin running
        val app = startKoin {
            modules(module {
                single { context.getSharedPreferences("control_preferences", Context.MODE_PRIVATE) }
                single { UserPreferences() }
                single { DistanceFormatter() }
                single<RunApi> {
                    // AuthInterceptor takes its value from Koin, so the token set below is sent
                    // with each request.
                    Retrofit.Builder().baseUrl(context.getString(R.string.base_url))
                        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(get())).build())
                        .addConverterFactory(GsonConverterFactory.create()).build().create(RunApi::class.java)
                }
                single { RunSyncer(get(), context, database, get()) }
            })
        }.koin
        preferences = app.get()
        syncer = app.get()
        preferences.userId = "runner"
        preferences.setAccessToken("runner")
        // commit() writes at once, so cloud sync is on before the syncer first looks.
        preferences.preferences().edit().putBoolean("PREF_CLOUD_SYNC", true).commit()
    }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
        backend.stop()
    }

    /**
     * seconds is written as two digits into the minute, so it must stay from 0 to 59.
     */
    private fun location(seconds: Int, lat: Double) =
        LocationModel(100.0, 0.0, 3.0, 150, false, lat, 10.0, 0.5f, 0.5f, "2024-05-01T10:00:${"%02d".format(seconds)}Z", 2.0)

    /**
     * Three locations at 0, 10 and 20 s, with START on index 0 and END on index 2.
     */
    private val model = RunModel("r1", 4.2, 222.0, 20.0, null, "Sprint", "notes", "2024-05-01T10:00:00Z",
        listOf(location(0, 60.0), location(10, 60.001), location(20, 60.002)),
        listOf(PointModel(0, null, null, null, PointType.START), PointModel(2, null, null, null, PointType.END)), "training")

    /** Runs the queued "sync" work to its end; WorkManager starts workers on the main looper. */
    private fun awaitSyncWork(): List<WorkInfo> {
        val workManager = WorkManager.getInstance(context)
        // 400 rounds of 25 ms: about ten seconds plus the looper's idling.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = workManager.getWorkInfosByTag("sync").get()
            // An empty list means the work is not queued yet, so the loop keeps waiting.
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) return infos
            Thread.sleep(25)
        }
        error("sync work did not finish")
    }

    @Test
    fun runSavedLocallyIsUploadedAndDownloadedBack() = runBlocking {
        // An earlier test's application may have started WorkManager (the tests share one JVM): forget it first.
        for (field in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // Clears the static instances by reflection so that initialize() below does not see
            // one already set.
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // One background thread runs the workers in order.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
            // Robolectric's application has no process name of its own; without this WorkManager takes it for a
            // secondary process and runs nothing.
            .setDefaultProcessName(Application.getProcessName()).build())
        syncer.saveRunNow(model, "r1", makeLocal = true)
        // The example run is never sent.
        syncer.saveRunNow(model, "sample", makeLocal = false)
        syncer.sync()
        awaitSyncWork()
        assertEquals(setOf("r1"), backend.files.keys.map { it.second }.toSet())
        // A second device: nothing stored locally, nothing synced yet.
        withContext(Dispatchers.IO) { database.clearAllTables() }
        // Without a stored sync timestamp, the next sync fetches everything the server holds.
        preferences.preferences().edit().remove("PREF_SYNC_TIMESTAMP").commit()

        syncer.sync()
        awaitSyncWork()

        // The round trip must give back an equal model.
        assertEquals(model, syncer.getRunModel("r1"))
        // After the download, the local last-updated value equals the server's lastUpdate of the
        // route file.
        assertEquals(backend.files.getValue(Triple("runner", "r1", "route-data-json")).lastUpdate, preferences.cloudSyncLastUpdated)
    }

    @Test
    fun uploadRefusedByTheServerFailsWithoutRetry() = runBlocking {
        // The content does not matter, since the server refuses the owner.
        val file = kotlin.io.path.createTempFile().toFile().apply { writeText("{}") }
        // Another user's run: the server refuses it, and the worker's result says not to retry.
        val result = syncer.uploadFile(file.path, "route-data-json", "someone-else", "r9")
        // failure(), not retry(), so WorkManager does not run it again.
        assertEquals(ListenableWorker.Result.failure(), result)
        assertNull(backend.files[Triple("someone-else", "r9", "route-data-json")])
    }
}
