package app.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.AuthViewModel
import app.database.RunSyncer
import app.feed.addRun
import app.feed.addUser
import app.feed.awaitUntil
import app.feed.signIn
import app.prefs.UserPreferences
import backend.ControlBackend
import com.belvotra.control.api.User
import com.belvotra.control.api.FollowStatus
import com.belvotra.control.api.UserSettings
import com.belvotra.control.R
import com.belvotra.control.controlclub.ClubUserPostsActivity
import com.belvotra.control.find
import com.belvotra.control.map.MapActivity
import com.belvotra.control.nodes
import com.belvotra.control.profile.ImageViewerActivity
import com.belvotra.control.profile.ProfileActivity
import com.belvotra.control.profile.ProfileImageCropActivity
import com.belvotra.control.tap
import com.belvotra.control.texts
import com.belvotra.control.type
import coil.imageLoader
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val backend = ControlBackend()
    // A token that is not the user id: the backend stand-in reads the user from its "sub" claim.
    private val token = "eyJhbGciOiJub25lIn0.eyJzdWIiOiJhbGljZSJ9.c2ln"

    @Before
    fun start() {
        backend.start()
        backend.addUser("alice", "Alice Runner")
        backend.addUser("bob", "Bob Orienteer")
        signIn("alice").setAccessToken(token)
    }

    @After
    fun stop() {
        backend.stop()
    }

    private fun profileOf(userId: String): UserProfileViewModel {
        val koin = GlobalContext.get()
        val viewModel = UserProfileViewModel(RuntimeEnvironment.getApplication(), koin.get(), koin.get())
        viewModel.setFollowState(userId, false)
        awaitUntil { viewModel.userState.value.user?.userId == userId && !viewModel.userState.value.inProgress }
        return viewModel
    }

    @Test
    fun followingAndUnfollowingGoUnderTheSignedInUsersId() {
        val preferences = GlobalContext.get().get<UserPreferences>()
        preferences.saveUser(User("alice", "Alice Runner"))
        awaitUntil { preferences.currentUser() != null }
        val viewModel = profileOf("bob")
        // Without a snackbar host on screen the message never goes, so the action is cut off there.
        runBlocking { withTimeoutOrNull(2_000) { FollowUserAction(viewModel, SnackbarHostState())() } }
        assertEquals(setOf("alice" to "bob"), backend.follows.keys)
        assertEquals(FollowStatus.FOLLOWING, profileOf("bob").userState.value.user?.followStatus)

        runBlocking { withTimeoutOrNull(2_000) { UnfollowUserAction(viewModel, SnackbarHostState())() } }
        assertTrue(backend.follows.isEmpty())
    }

    private fun openProfile(userId: String): ProfileActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java).putExtra("com.belvotra.control.USER_ID", userId)
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    /** Taps the profile photo, which has the runner's name as its description. */
    private fun Activity.tapPhoto(name: String) =
        nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(name) == true }.config[SemanticsActions.OnClick].action!!()

    @Test
    fun anotherRunnerIsReportedFromTheirProfileAndTheReportNamesTheReporterNotItsToken() {
        val own = openProfile("alice")
        own.find("Edit profile")
        assertFalse("Block" in own.texts())

        val profile = openProfile("bob")
        profile.tap("Block")
        profile.tap("Report")
        awaitUntil { backend.reports.isNotEmpty() }
        val report = backend.reports.single()
        assertEquals("alice", report.get("reporterUserId").asString)
        assertEquals("bob", report.get("reportedUserId").asString)
        // The sent report no longer holds the profile's buttons back.
        awaitUntil { !profile.viewModel.userState.value.inProgress }
    }

    @Test
    fun aCroppedPhotoAndAPostsMapImageShowOnTheClubScreens() {
        // Alice's post, whose map thumbnail goes up as the sync's upload worker sends it.
        backend.addRun("alice", "run1", "Park sprint")
        val thumbnail = File(RuntimeEnvironment.getApplication().cacheDir, "thumb.jpg")
        thumbnail.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        runBlocking { GlobalContext.get().get<RunSyncer>().uploadFile(thumbnail.path, "map-thumbnail-image", "alice", "run1") }

        val profile = openProfile("alice")
        profile.tap("Edit profile")
        profile.find("Save")
        profile.tapPhoto("Alice Runner")
        val cropping = shadowOf(profile).nextStartedActivityForResult
        assertEquals(ProfileImageCropActivity::class.java.name, cropping.intent.component?.className)
        val crop = Robolectric.buildActivity(ProfileImageCropActivity::class.java, cropping.intent).setup().get()
        // The cropper asks the GPU (EGL) for its largest texture, which Robolectric can't answer: it is given a common size.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        // The crop screen asks for the photo's source: the gallery hands back a picture.
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val photo = File(crop.cacheDir, "picked.png")
        photo.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = FileProvider.getUriForFile(crop, "com.belvotra.control.fileprovider", photo)
        shadowOf(crop).receiveResult(shadowOf(crop).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        awaitUntil { crop.cropImageView?.imageUri != null }

        crop.tap("Crop")
        awaitUntil { crop.isFinishing }
        shadowOf(profile).receiveResult(cropping.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        awaitUntil { backend.profileImages["alice"] != null }

        // The profile shows the photo, and a tap opens it in the viewer.
        val images = profile.imageLoader
        images.memoryCache?.clear()
        val shown = openProfile("alice")
        awaitUntil { images.memoryCache!!.keys.any { it.key.endsWith("users/alice/profile-image") } }
        shown.tapPhoto("Alice Runner")
        val viewing = shadowOf(shown).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, viewing.component?.className)
        assertEquals(shown.getString(R.string.base_url) + "protected/users/alice/profile-image", viewing.getStringExtra("com.belvotra.control.PHOTO_URI"))
        // The avatar had the photo; the viewer fetches it anew, with the signed-in user's token.
        images.memoryCache?.clear()
        images.diskCache?.clear()
        Robolectric.buildActivity(ImageViewerActivity::class.java, viewing).setup()
        awaitUntil { images.memoryCache?.keys?.isNotEmpty() == true }

        // The post's card shows the photo and the map image, and a tap on the map opens it with that image.
        images.memoryCache?.clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), ClubUserPostsActivity::class.java).putExtra("com.belvotra.control.USER_ID", "alice")
        val posts = Robolectric.buildActivity(ClubUserPostsActivity::class.java, intent).setup().get()
        val mapHash = backend.thumbnails.getValue("alice" to "run1").get("thumbnailBlurHash").asString
        awaitUntil { images.memoryCache!!.keys.map { it.key }.let { keys -> mapHash in keys && keys.any { it.endsWith("users/alice/profile-image") } } }
        // The card gets the bitmap from the loader's success callback, which may follow the cache entry: a tap
        // before it opens the map without an image, so the test taps until the image goes along.
        var map: Intent? = null
        awaitUntil { posts.tap("Map thumbnail"); map = shadowOf(posts).nextStartedActivity; map?.getByteArrayExtra("com.belvotra.control.BITMAP") != null }
        assertEquals(MapActivity::class.java.name, map!!.component?.className)
        assertTrue(map!!.getByteArrayExtra("com.belvotra.control.BITMAP")!!.isNotEmpty())
    }

    @Test
    fun theOwnProfileSavesItsEditAsTheSignedInUsersAndShowingItAgainClearsItsSettings() {
        val hidden = UserSettings(followRequiresApproval = false, profileIsHidden = true)
        backend.users.getValue("alice").add("userSettings", Gson().toJsonTree(hidden))
        val preferences = GlobalContext.get().get<UserPreferences>()
        preferences.saveUser(User("alice", "Alice Runner", userSettings = hidden))
        awaitUntil { preferences.currentUser() != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)
            .putExtra("com.belvotra.control.USER_ID", "alice").putExtra("com.belvotra.control.USER_EDIT", true)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        awaitUntil { "Hide my profile" in profile.texts() }

        // Showing the profile again is a settings change that the server takes at once.
        profile.tap(null)
        awaitUntil { !backend.users.getValue("alice").getAsJsonObject("userSettings").get("profileIsHidden").asBoolean }
        profile.type("Alice Runner", "Alice Orienteer")
        awaitUntil { "Alice Orienteer" in profile.texts() }
        profile.tap("Save")
        awaitUntil { backend.users.getValue("alice").get("fullName").asString == "Alice Orienteer" && "Edit profile" in profile.texts() }
        assertEquals("Alice Orienteer", GlobalContext.get().get<AuthViewModel>().authState.value.currentUser?.fullName)
        assertEquals("Alice Orienteer", preferences.currentUser()?.fullName)
    }
}
