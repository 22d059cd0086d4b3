package app.share.screens

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import app.dallavia.SharingHarness
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaCodec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReplayVideoTest {
    private val harness = SharingHarness(8494)
    private val viewModel = ShareViewModel(harness.syncer, harness.app, harness.prefs)

    @After
    fun close() = harness.close()

    @Test
    fun theReplayOfARunIsEncodedToAnMp4ForTheShareSheet() = runBlocking {
        // Robolectric's encoder stands in for the device's: it hands each frame on as it came.
        ShadowMediaCodec.addEncoder("video/avc", ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20) { input, output -> output.put(input) })
        // Twelve items give twelve frames.
        harness.addRun("r1", count = 12)
        val map = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // The share screen reads the map image from the Pictures folder under the run id.
        File(harness.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "r1").outputStream().use {
            map.compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        viewModel.loadData("r1")
        assertEquals(12, viewModel.items.value.size)
        viewModel.prepareVideo()
        val end = System.currentTimeMillis() + 20_000
        // The encoding posts work to the main looper, which Robolectric only runs when idled. This
        // loop idles it until a share result appears or 20 s pass.
        while (viewModel.shareLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(viewModel.shareLiveData.value.toString().endsWith("replay.mp4"))
        // 12 frames of 400 x 400 px in YUV 4:2:0.
        assertEquals(12L * 400 * 400 * 3 / 2, File(harness.app.cacheDir, "replay.mp4").length())
    }
}
