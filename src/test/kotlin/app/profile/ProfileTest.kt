package app.profile

import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import app.auth.AuthViewModel
import app.feed.addUser
import app.feed.awaitUntil
import app.feed.signIn
import app.prefs.UserPreferences
import backend.ControlBackend
import com.belvotra.control.api.User
import com.belvotra.control.api.FollowStatus
import com.belvotra.control.api.UserSettings
import com.belvotra.control.profile.ProfileActivity
import com.belvotra.control.tap
import com.belvotra.control.texts
import com.belvotra.control.type
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

    @Test
    fun aReportNamesTheReporterNotItsToken() {
        val viewModel = profileOf("bob")
        runBlocking { withTimeoutOrNull(2_000) { ReportMisconductAction(viewModel, "Rude comments", SnackbarHostState())() } }
        val report = backend.reports.single()
        assertEquals("alice", report.get("reporterUserId").asString)
        assertEquals("bob", report.get("reportedUserId").asString)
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
