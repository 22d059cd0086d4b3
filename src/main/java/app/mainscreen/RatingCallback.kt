package app.mainscreen

import com.belvotra.control.runlist.MainActivity
import listeners.ReviewCompleteListener
import review.ReviewActivityResultLauncher
import reviewdata.ReviewInfo
import tasks.PendingResult

class RatingCallback(
    val reviewLauncher: ReviewActivityResultLauncher,
    val activity: MainActivity,
    val task: PendingResult,
    val ratingsAsked: Int
) : ReviewCompleteListener {
    /**
     * Only a successful result launches the flow. On success it also stops further prompts and
     * stores the counter.
     */
    override fun onReviewComplete(optionSelected: PendingResult) {
        when {
            optionSelected.isSuccessful() -> {
                // The result of the task given at construction is cast to ReviewInfo, not the
                // result passed to this callback.
                reviewLauncher.launchReviewFlow(activity, task.getResult() as ReviewInfo)
                activity.getUserSettings().showRatingPrompt = false
                // Stores the value passed in plus one, for example 2 becomes 3. It does not
                // re-read the stored value.
                activity.preferences.edit().putInt(
                    "PREF_NUMBER_OF_RATINGS_ASKED",
                    ratingsAsked + 1
                ).apply()
            }
        }
    }
}
