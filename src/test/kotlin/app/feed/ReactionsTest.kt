package app.feed

import backend.ControlBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReactionsTest {
    private val backend = ControlBackend()

    @Before
    fun start() {
        backend.start()
        backend.addUser("alice", "Alice Runner")
        backend.addUser("bob", "Bob Orienteer")
        backend.addRun("bob", "run1", "Forest sprint")
        // Bob's own reaction with no comment, so the post starts with one reaction and no
        // comments.
        backend.reactions.add(ControlBackend.Reaction("r0", "bob", "run1", "", "2024-05-01T12:30:00Z", "1F525", null, "bob"))
        signIn("alice")
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun aCommentIsWrittenAndTheOwnOneDeleted() {
        val koin = GlobalContext.get()
        val viewModel = ClubPostsViewModel(koin.get(), koin.get(), koin.get())
        viewModel.loadPostDetails("bob", "run1", true)
        // Both are needed: the publisher can arrive while progress is still showing.
        awaitUntil { viewModel.uiState.value.publisher != null && !viewModel.uiState.value.showProgress }
        assertEquals("Bob Orienteer", viewModel.uiState.value.publisher?.fullName)
        assertEquals(1, viewModel.uiState.value.reactionData.size)

        viewModel.updateComment("Great route choice")
        // Sends the text that updateComment put in the state.
        viewModel.postComment("run1", viewModel.uiState.value.commentText)
        awaitUntil { viewModel.uiState.value.commentedReactions.isNotEmpty() && !viewModel.uiState.value.sendingComment }
        val comment = viewModel.uiState.value.commentedReactions.single()
        assertEquals("Great route choice", comment.comment)
        assertEquals("alice", comment.userId)
        // The field is emptied once the comment is sent.
        assertEquals("", viewModel.uiState.value.commentText)

        viewModel.removeReaction(comment.reactionId, "run1")
        awaitUntil { viewModel.uiState.value.commentedReactions.isEmpty() }
        // Removing Alice's comment leaves Bob's reaction r0 on the server.
        assertEquals(listOf("r0"), backend.reactions.map { it.reactionId })
    }
}
