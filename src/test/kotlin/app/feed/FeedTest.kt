package app.feed

import android.content.Intent
import backend.ControlBackend
import com.belvotra.control.controlclub.ClubUserPostsActivity
import com.belvotra.control.find
import com.belvotra.control.tap
import com.belvotra.control.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private val backend = ControlBackend()

    @Before
    fun start() {
        backend.start()
        backend.addUser("alice", "Alice Runner")
        backend.addUser("bob", "Bob Orienteer")
        backend.follow("alice", "bob")
        backend.addRun("bob", "run1", "Forest sprint")
        signIn("alice")
    }

    @After
    fun stop() {
        backend.stop()
    }

    private fun feedViewModel(): FeedViewModel2 {
        val koin = GlobalContext.get()
        return FeedViewModel2(koin.get(), koin.get(), koin.get())
    }

    @Test
    fun theFeedShowsTheFollowedRunnersPostsFormattedOnceALoadSucceeds() {
        val viewModel = feedViewModel()
        // Stopped before the first load so that it fails and sets displayError; the load after the
        // restart must clear it.
        backend.stop()
        viewModel.refreshFeed(true)
        awaitUntil { viewModel.uiStateFlow.value.displayError != null }
        backend.start()
        viewModel.refreshFeed(true)
        awaitUntil { viewModel.uiStateFlow.value.feedItems.isNotEmpty() }
        assertNull(viewModel.uiStateFlow.value.displayError)
        val item = viewModel.uiStateFlow.value.feedItems.single()
        assertEquals("Forest sprint", item.mapName)
        assertEquals("Bob Orienteer", item.fullName)
        // The raw start time stays for editing and deleting; the formatted one is for the card.
        assertEquals("2024-05-01T10:00:00+02:00", item.startTime)
        // Only the leading digit is checked, as the unit and format come from the formatter.
        assertTrue(item.formattedDistance!!.startsWith("5"))
        // 2400 s is 40 minutes.
        assertEquals("40:00", item.formattedDuration)
    }

    @Test
    fun aPostShowsItsCountsAndAFirstReactionOfAKindGetsOne() {
        // One entry has a reaction code and no comment; the other has a comment and no code.
        backend.reactions.add(ControlBackend.Reaction("r0", "bob", "run1", "", "2024-05-01T12:30:00Z", "1F525", null, "bob"))
        backend.reactions.add(ControlBackend.Reaction("c0", "bob", "run1", "", "2024-05-01T12:40:00Z", null, "Nice line", "bob"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ClubUserPostsActivity::class.java).putExtra("com.belvotra.control.USER_ID", "bob")
        // setup() takes the activity through create, start and resume, so its load begins.
        val posts = Robolectric.buildActivity(ClubUserPostsActivity::class.java, intent).setup().get()
        // One fire and one comment
        posts.find("\uD83D\uDD25 1")
        assertTrue("\uD83D\uDCAC 1" in posts.texts())

        // The first thumbs-up, picked from "+"
        posts.tap("+")
        posts.tap("\uD83D\uDC4D")
        posts.find("\uD83D\uDC4D 1")
        // mapNotNull drops the comment. The new reaction is added after the one already there.
        assertEquals(listOf("1F525", "1F44D"), backend.reactions.mapNotNull { it.reaction })
    }
}
