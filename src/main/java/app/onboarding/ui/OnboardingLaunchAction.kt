package app.onboarding.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The carousel's auto-advance as the body of a launched coroutine. */
@Suppress("UNUSED_PARAMETER")
class OnboardingLaunchAction(
    private val state: PagerState,
    private val paused: MutableState<Boolean>,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not passed on: the auto-advance runs in the launching coroutine and ends when
     * that coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) = PagerAutoAdvance(state, paused).run()
}
