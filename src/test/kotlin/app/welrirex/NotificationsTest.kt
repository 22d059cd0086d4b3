package app.welrirex

import app.feed.addRun
import app.feed.addUser
import app.feed.awaitUntil
import app.feed.follow
import app.feed.signIn
import com.belvotra.control.find
import com.belvotra.control.notifications.WelriRexActivity
import backend.ControlBackend
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Alice signs in with Bob already on the backend, so his follow and his post below have a known
 * user behind them.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val backend = ControlBackend()

    @Before
    fun start() {
        backend.start()
        backend.addUser("alice", "Alice Runner")
        backend.addUser("bob", "Bob Orienteer")
        signIn("alice")
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun newFollowersStayUnseenUntilTheScreenIsLeft() {
        val koin = GlobalContext.get()
        val viewModel = NotificationsViewModel(koin.get(), koin.get())
        // The first visit marks its own moment as seen; a follower who comes later is new.
        viewModel.loadActivities()
        awaitUntil { viewModel.state.value.unseenTimestamp != null && !viewModel.state.value.loadingActivities }
        // Bob's follow is dated five seconds after now, so it is later than the moment the first
        // load stored as seen.
        backend.follows["bob" to "alice"] = ControlBackend.FollowRec("following", ZonedDateTime.now().plusSeconds(5).toOffsetDateTime().toString())
        viewModel.loadActivities()
        awaitUntil { viewModel.state.value.activities.isNotEmpty() && !viewModel.state.value.loadingActivities }
        assertEquals(ClubActivityType.Follow, viewModel.state.value.unseenActivities.single().type)

        // Ten seconds ahead is later than the follow's five, so the follow no longer counts as
        // unseen.
        viewModel.markAllAsSeen(ZonedDateTime.now().plusSeconds(10))
        assertEquals(emptyList<ClubActivity>(), viewModel.state.value.unseenActivities)
        // A new view model, as on the next start, reads the stored moment.
        val next = NotificationsViewModel(koin.get(), koin.get())
        assertNotNull(next.state.value.unseenTimestamp)
        next.loadActivities()
        awaitUntil { next.state.value.activities.isNotEmpty() && !next.state.value.loadingActivities }
        assertEquals(emptyList<ClubActivity>(), next.state.value.unseenActivities)
    }

    @Test
    fun aPostNotificationNamesThePostsMap() {
        backend.follow("alice", "bob")
        backend.addRun("bob", "run1", "Forest sprint")
        backend.runs.getValue("bob" to "run1").addProperty("publishTime", ZonedDateTime.now().toOffsetDateTime().toString())
        // find throws when the line has not shown within its five seconds, so this call is the
        // assertion.
        Robolectric.buildActivity(WelriRexActivity::class.java).setup().get().find("Bob Orienteer posted Forest sprint")
    }
}
