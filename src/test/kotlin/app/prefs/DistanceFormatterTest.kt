package app.prefs

import android.app.Application
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import units.DistanceMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DistanceFormatterTest {
    private lateinit var preferences: UserPreferences
    private lateinit var formatter: DistanceFormatter

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        stopKoin() // a test before may have left the app's Koin running
        val koin = startKoin {
            modules(module {
                // UserPreferences takes this SharedPreferences from the graph, and
                // DistanceFormatter takes UserPreferences, so all three singles are needed.
                single { context.getSharedPreferences("control_preferences", Context.MODE_PRIVATE) }
                single { UserPreferences() }
                single { DistanceFormatter() }
            })
        }.koin
        preferences = koin.get()
        formatter = koin.get()
        // Zone bounds in seconds per unit of distance, from fastest to slowest.
        preferences.paceZones = listOf(240, 300, 360, 420)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun distancesAndPacesFollowTheUnitSystemAndPaceZones() {
        // 5234 m shows with two decimals; true adds the unit, and false at the imperial check
        // leaves it off.
        assertEquals("5.23 km", formatter.formatDistance(5234.0, true))
        // 1500 s over 5000 m is 300 s per km, equal to the second bound, so status 1 and ZONE_2.
        val pace = formatter.createPace(1500.0, 5000.0)
        assertEquals(listOf("5:00", "km", "1"), listOf(pace.formatted, pace.unit, pace.status.toString()))
        assertEquals(DistanceMode.ZONE_2, pace.mode)

        preferences.unitSystem.value = UnitSystem.IMPERIAL
        // 5234 m / 1609.344 m per mile is about 3.252 mi.
        assertEquals("3.25", formatter.formatDistance(5234.0, false))
        val milePace = formatter.createPace(1500.0, 5000.0)
        // 482.8 s per mile: slower than every zone bound, so the last zone.
        assertEquals(listOf("8:03", "mi", "4"), listOf(milePace.formatted, milePace.unit, milePace.status.toString()))
        // This format stays in metres under imperial units and rounds 312.4 to 312.
        assertEquals("312 m", formatter.formatMetricDistance(312.4, true))
    }

    @Test
    fun noDistanceOrTimeGivesAZeroPaceOutsideTheZones() {
        // With zero time there is no zone: status -1 and DEFAULT.
        val pace = formatter.createPace(0.0, 1.0)
        assertEquals(DistanceMode.DEFAULT, pace.mode)
        assertEquals(-1, pace.status)
        // Zero distance gives "0:00" rather than a division by zero.
        assertEquals("0:00", formatter.createPace(600.0, 0.0).formatted)
    }

    @Test
    fun timesLeaveOutZeroHoursOrSecondsWhenAsked() {
        // 3725 s is 1 h 2 min 5 s.
        assertEquals("1:02:05", DistanceFormatter.formatTime(3725.0, true))
        // With false, a zero hour is still shown.
        assertEquals("0:02:05", DistanceFormatter.formatTime(125.0, false))
        assertEquals("2:05", DistanceFormatter.formatTime(125.0, true))
        // The third argument set to false leaves the seconds out.
        assertEquals("1:02", DistanceFormatter.formatTime(3725.0, true, false))
    }
}
