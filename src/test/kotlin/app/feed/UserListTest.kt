package app.feed

import backend.ControlBackend
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserListTest {
    private val backend = ControlBackend()

    @Before
    fun start() {
        backend.start()
        backend.addUser("alice", "Alice Runner")
        backend.addUser("bob", "Bob Orienteer")
        backend.addUser("carol", "Carol Navigator")
        signIn("alice")
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun searchFindsRunnersByName() {
        val viewModel = UserSearchViewModel(GlobalContext.get().get())
        // Lower-case "orient" finds "Bob Orienteer" and neither of the others.
        viewModel.search("orient")
        awaitUntil { viewModel.uiState.value.users.isNotEmpty() }
        assertEquals(listOf("bob"), viewModel.uiState.value.users.map { it.userId })
    }

    @Test
    fun reloadingTheFollowersStartsAtTheFirstPage() {
        // follow(follower, followed): Bob and Carol both follow Alice.
        backend.follow("bob", "alice")
        backend.follow("carol", "alice")
        val viewModel = UserSearchViewModel(GlobalContext.get().get())
        viewModel.tab = FollowType.FOLLOWERS
        // A key left from an earlier page must not be sent again by a reload.
        viewModel.uiState.update { it.copy(paginationKey = "1") }
        // A reload, so it must start without the key set above.
        viewModel.loadUserList("alice", true)
        awaitUntil { !viewModel.uiState.value.isLoading && viewModel.uiState.value.users.isNotEmpty() }
        // Compared as a set; the order is not asserted.
        assertEquals(setOf("bob", "carol"), viewModel.uiState.value.users.map { it.userId }.toSet())
    }
}
