package app.calibration

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Magnifier
import androidx.appcompat.app.AlertDialog
import app.database.RunSyncer
import app.feed.awaitUntil
import app.map2.MenuAction
import app.map2.storeTenPointRun
import com.belvotra.control.R
import com.belvotra.control.calibration.CalibrationMapActivity
import com.belvotra.control.database.PointType
import com.belvotra.control.map.MapActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Robolectric's Magnifier gets no surface, and dismissing it fails: here it shows nothing, as it draws nothing. */
@Implements(Magnifier::class)
class ShadowMagnifier {
    @Implementation
    fun show(sourceCenterX: Float, sourceCenterY: Float, magnifierCenterX: Float, magnifierCenterY: Float) {}

    @Implementation
    fun dismiss() {}
}

@RunWith(RobolectricTestRunner::class)
class CalibrationTest {
    @Test
    fun draggingAPointTurnsAndStretchesTheTrackAroundThePinnedPoint() {
        val track = Track(emptyList(), emptyList(), emptyList(), emptyList(), 2, mutableListOf(0), emptyList(),
            floatArrayOf(), floatArrayOf(), null, null)
        // Three points on the x axis, 10 apart.
        track.splitSegments(listOf(PointF(0f, 0f), PointF(10f, 0f), PointF(20f, 0f)))

        // The end (20,0) is dragged to (0,20): a quarter turn around the pinned start.
        track.moveTrack(-20f, 20f, PointF(20f, 0f))

        val moved = track.allSegments()
        // A quarter turn about (0,0) takes (10,0) to (0,10) and (20,0) to (0,20); rounding absorbs
        // float error.
        assertEquals(listOf(0f, 0f, 0f), moved.map { Math.round(it.x).toFloat() })
        assertEquals(listOf(0f, 10f, 20f), moved.map { Math.round(it.y).toFloat() })
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))

    @Test
    @Config(shadows = [ShadowMagnifier::class])
    fun calibrationOpensFromTheMapOnItsImageMovesResetsUndoesAndSavesTheTrackWithItsPinnedMarker() {
        val app = RuntimeEnvironment.getApplication()
        val syncer = GlobalContext.get().get<RunSyncer>()
        runBlocking { syncer.storeTenPointRun(eastStep = 0.001) }
        val pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The run's map image, named by the run id, is 900 by 600; the fractions below are taken
        // against these sizes.
        File(pictures, "r1").outputStream().use { Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // One byte is enough for the thumbnail file to exist.
        File(pictures, "r1-thumb").writeBytes(byteArrayOf(0))
        val map = Robolectric.buildActivity(MapActivity::class.java, Intent(app, MapActivity::class.java).putExtra("com.belvotra.control.RUN_ID", "r1")).setup().get()
        map.onMenuAction(MenuAction.Calibrate)
        val activity = Robolectric.buildActivity(CalibrationMapActivity::class.java, shadowOf(map).nextStartedActivity).setup().get()
        val view = activity.binding.mapView
        // Robolectric draws no frames; the view is drawn as a frame would draw it, which also places the marker.
        val frame = { view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))) }
        // The view turns ready only once drawn, so each check draws a frame first.
        awaitUntil { frame(); view.isReady }
        assertEquals(900, view.sWidth)
        // Track positions are fractions of the image: x of its 900 pixels, y of its 600.
        val fromGps = view.newData.first
        // Dragging the start marker 40 by 30 screen pixels moves the start that far on the image and keeps the finish.
        val drag = { dx: Float, dy: Float ->
            frame()
            touch(activity.binding.marker, MotionEvent.ACTION_DOWN, 0f, 0f)
            touch(activity.binding.marker, MotionEvent.ACTION_MOVE, dx, dy)
            touch(activity.binding.marker, MotionEvent.ACTION_UP, dx, dy)
        }
        drag(40f, 30f)
        val moved = view.newData.first
        // 40 screen pixels are 40 / scale image pixels, which is 40 / scale / 900 of the image's
        // width.
        assertEquals(fromGps[0].x + 40f / view.scale / 900, moved[0].x, 1e-4f)
        assertEquals(fromGps[0].y + 30f / view.scale / 600, moved[0].y, 1e-4f)
        assertEquals(fromGps[9], moved[9])

        // Reset, confirmed, lays the track out from the GPS again.
        shadowOf(activity).clickMenuItem(R.id.calibration_menu_reset)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Reset restores the GPS layout exactly, so it compares equal.
        awaitUntil { view.newData.first == fromGps }
        // The same drag gives the same moved track again.
        drag(40f, 30f)
        // The start is pinned; a tap selects the finish, whose drag is undone.
        activity.binding.deleteButton.performClick()
        val finish = view.sourceToViewCoord(moved[9].x * 900, moved[9].y * 600)!!
        touch(view, MotionEvent.ACTION_DOWN, finish.x, finish.y)
        touch(view, MotionEvent.ACTION_UP, finish.x, finish.y)
        // Lets the tap's delayed handling run before the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drag(-50f, 20f)
        assertNotEquals(moved[9], view.newData.first[9])
        activity.binding.undoButton.performClick()
        // Undo takes back only the finish's drag; the start's stays.
        assertEquals(moved, view.newData.first)

        shadowOf(activity).clickMenuItem(R.id.calibration_menu_save)
        awaitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        runBlocking {
            assertEquals(moved, syncer.getLocations("r1").map { PointF(it.mapX!!, it.mapY!!) })
            // Beside start and end, the pinned start is saved as a CALIBRATION point at the same
            // index 0.
            assertEquals(setOf(PointType.START to 0, PointType.CALIBRATION to 0, PointType.CONTROL to 6, PointType.END to 9),
                syncer.getRunPoints("r1").map { it.type to it.index }.toSet())
        }
    }
}
