package app.feed

import backend.ControlBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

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
    fun theFeedShowsTheFollowedRunnersPostsFormatted() {
        val viewModel = feedViewModel()
        viewModel.refreshFeed(true)
        awaitUntil { viewModel.uiStateFlow.value.feedItems.isNotEmpty() }
        val item = viewModel.uiStateFlow.value.feedItems.single()
        assertEquals("Forest sprint", item.mapName)
        assertEquals("Bob Orienteer", item.fullName)
        // The raw start time stays for editing and deleting; the formatted one is for the card.
        assertEquals("2024-05-01T10:00:00+02:00", item.startTime)
        assertTrue(item.formattedDistance!!.startsWith("5"))
        assertEquals("40:00", item.formattedDuration)
    }
}
