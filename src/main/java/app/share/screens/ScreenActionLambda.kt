package app.share.screens

/**
 * Playback actions of the share screen: start, current progress, or reset.
 */
class ScreenActionLambda(
    val screen: AccountActionLambda,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                screen.start()
                Unit
            }
            1 -> screen.progress.value
            else -> {
                // Reset cancels the running job first, so nothing writes progress after it is set
                // to 0.
                screen.job?.cancel(null)
                // Playback is sought back to the clip's start; the export result is cleared to null.
                ScreenUpdateLambda(screen, 1)(screen.currentIndex.value, true)
                screen.progress.value = 0.0f
                screen.shareLiveData.value = null
                Unit
            }
        }
    }
}
