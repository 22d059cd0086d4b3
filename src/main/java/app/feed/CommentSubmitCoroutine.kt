/*
 * Posts a comment while sendingComment is true; on success it reloads the post details and clears
 * commentText, and on failure it stores an error kind.
 */
package app.feed

import app.analytics.ErrorKind
import com.belvotra.control.api.Comment
import kotlinx.coroutines.flow.update

suspend fun ClubPostsViewModel.submitComment(
    articleId: String,
    textContent: String
){
    state.update { it.copy(sendingComment = true) }
    // Uses the publisher's id when present; otherwise the stored user id must be non-null.
    val userId = state.value.publisher?.userId ?: userPreferences.userId!!
    val postResponse = dataRepository.api.postComment(
        userId,
        articleId,
        Comment(textContent, null))
    val rawResponse = postResponse.raw()
    if(rawResponse.isSuccessful) {
        loadPostDetails(
            userId,
            articleId,
            state.value.displayTextField
        )
        state.update { it.copy(sendingComment = false, commentText = "") }
    }
    else{
        // A 406 code maps to COMMENT_MODERATED; any other failing code, such as 500, maps to
        // GENERIC.
        val errorKind = if (rawResponse.code == 406) {
            ErrorKind.COMMENT_MODERATED
        } else{ ErrorKind.GENERIC}
        state.update { it.copy(displayError = errorKind, sendingComment = false) }
    }
}
