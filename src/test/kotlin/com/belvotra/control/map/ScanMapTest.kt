package com.belvotra.control.map

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.scan.crop.cropSave
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanMapTest {
    @Test
    fun theCroppedScanGoesBackToTheMapScreen() = runBlocking {
        // The scanner as the map screen starts it; its camera screen is left out.
        val activity = Robolectric.buildActivity(ImageScanActivity::class.java).get()
        // The photo taken of the paper map, and the part of it the user cropped to.
        val photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        activity.j().outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // 50 + 120 = 170 and 40 + 80 = 120, both inside the 300×200 photo. The saved scan must
        // keep this 120×80 size.
        activity.cropped = Bitmap.createBitmap(photo, 50, 40, 120, 80)

        cropSave(activity)
        // Work that cropSave posts to the main thread runs here, before the result is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val uri = shadowOf(activity).resultIntent.getStringExtra("com.belvotra.control.PHOTO_URI")!!
        val scan = BitmapFactory.decodeFile(Uri.parse(uri).path)
        assertEquals(120, scan.width)
        assertEquals(80, scan.height)
        assertTrue(activity.isFinishing)
    }
}
