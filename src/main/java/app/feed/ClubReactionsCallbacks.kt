/*
 * Routes one value to the view model by id: 0 sets hasSubscription from a Boolean, and other ids
 * send a String to updateComment.
 */
package app.feed

import kotlinx.coroutines.flow.update

class ClubReactionsCallbacks(
    private val viewModel: ClubPostsViewModel?,
    private val id: Int
): Function1<Any?, Unit>{
    override fun invoke(p1: Any?) {
        when(id){
            0-> viewModel!!.state.update { it.copy(hasSubscription = p1 as Boolean) }
            else -> viewModel?.updateComment(p1 as String)
        }
    }
}
