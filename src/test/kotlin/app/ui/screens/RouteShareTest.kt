package app.ui.screens

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import app.dallavia.SharingHarness
import com.google.gson.JsonObject
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RouteShareTest {
    private val harness = SharingHarness(8492)
    /**
     * The fourth dependency comes from the app's Koin graph.
     */
    private val viewModel = RouteShareViewModel(harness.app, harness.syncer, harness.prefs, org.koin.core.context.GlobalContext.get().get())
    private val url = "https://doma.example/webservice.php"

    @After
    fun close() = harness.close()

    /** Run r1 with a white 200 px map image. */
    private fun runWithMap() {
        harness.addRun("r1")
        val map = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        File(harness.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "r1").outputStream().use {
            map.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @Test
    fun theMapImageShowsTheTrackInTheChosenStyle() = runBlocking {
        runWithMap()
        viewModel.fetchShareData("r1", false)
        // With transparency 0 and no points or table, the pixel checks see only the track and the
        // map.
        viewModel.uiState.update { it.copy(transparency = 0f, showPoints = false, showPointsTable = false) }

        val image = viewModel.currentBitmap()!!
        // The track runs from (0.1, 0.2) to (0.5, 0.6) of the map: red on it, the map's white away from it.
        assertEquals(Color.RED, image.getPixel(60, 80))
        // (150, 20) lies far from the track, so the map's white shows.
        assertEquals(Color.WHITE, image.getPixel(150, 20))
    }

    @Test
    fun aDomaShareSendsTheMapToTheChosenCategory() = runBlocking {
        harness.backend.domaAccounts[url] = mutableMapOf("ann" to "secret")
        harness.backend.domaCategories[url] = mutableListOf(JsonObject().apply { addProperty("categoryid", "4"); addProperty("categoryname", "Sprint") })
        harness.prefs.domaUser = "ann"
        harness.prefs.domaPassword = "secret"
        // The credentials match the server's, and domaKey is the service address the categories
        // are listed under.
        harness.prefs.domaKey = url
        runWithMap()

        viewModel.fetchShareData("r1", true)
        val category = viewModel.uiState.value.domaCategories.single()
        ViewModelUpdateLambda(viewModel, 7).invoke(category)
        ShareBitmapSaver(viewModel)

        assertTrue(viewModel.uiState.value.domaSendSuccess)
        // Uploads are recorded as the address plus "#" and the category id, so "4" is the chosen
        // category.
        assertEquals("$url#4", harness.backend.domaUploads.single().first)
    }
}
