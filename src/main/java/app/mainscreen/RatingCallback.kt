/*
 * Handles completion of a review-info request. On success it starts the in-app review flow, turns
 * off the rating prompt in the activity's user settings, and records one more rating request in
 * preferences; a failed request changes nothing.
 */
package app.mainscreen

import com.belvotra.control.runlist.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class RatingCallback(
    val reviewLauncher: ReviewManager,
    val activity: MainActivity,
    val task: Task<ReviewInfo>,
    val ratingsAsked: Int
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(optionSelected: Task<ReviewInfo>) {
        when {
            optionSelected.isSuccessful -> {
                reviewLauncher.launchReviewFlow(activity, task.result as ReviewInfo)
                activity.getUserSettings().showRatingPrompt = false
                // The count is written as ratingsAsked + 1, so 2 becomes 3. This happens right
                // after the flow is started, not after the user finishes it, and apply saves the
                // value asynchronously.
                activity.preferences.edit().putInt(
                    "PREF_NUMBER_OF_RATINGS_ASKED",
                    ratingsAsked + 1
                ).apply()
            }
        }
    }
}
