package app.support2

import android.app.Activity
import android.view.ContextThemeWrapper
import android.widget.EditText
import app.database.RunSyncer
import app.map2.RunDetailViewModel
import app.map2.storeTenPointRun
import com.belvotra.control.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import maps.CourseField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CourseDialogTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun distanceDialogOffersTheDistanceAlongTheControls() {
        val koin = GlobalContext.get()
        val syncer = koin.get<RunSyncer>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = RunDetailViewModel(syncer, activity.application, koin.get(), koin.get(), koin.get())
        runBlocking {
            val run = syncer.storeTenPointRun()
            val locations = syncer.getLocations(run.id)
            val points = syncer.getRunPoints(run.id)
            // The state is set directly, so the dialog reads the run, locations and points from
            // uiState.
            viewModel.uiState.update { it.copy(run = run, locations = locations, points = points) }
        }

        // The plain Activity lacks the app theme, so the dialog is inflated under Theme_Control.
        showRunInputDialog(viewModel, CourseField.COURSE_DISTANCE, ContextThemeWrapper(activity, R.style.Theme_Control)) {}

        // START at location 0, the control at 6 and END at 9, 0.001 degrees of latitude apart each:
        // about 668 m and 334 m, each leg rounded up to whole metres.
        val input = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.course_input)
        // About 668 m plus 334 m gives roughly 1,002 m. It appears as 1.0 within 0.01, so the
        // field holds kilometres.
        assertEquals(1.0, input!!.text.toString().toDouble(), 0.01)
    }
}
