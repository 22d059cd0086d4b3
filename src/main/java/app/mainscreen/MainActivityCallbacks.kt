/*
 * Turns a phase number into a one-argument callback on the main activity, casting the incoming
 * value to what that phase expects: a user id string, a FeedItem, a run id, a URL string or a
 * SettingsItemType. Phases 0 to 7 cover profile, feed post, reaction, run map and link handling.
 * Any other phase reads the value as a settings entry and dispatches on it. A value of the wrong
 * type throws ClassCastException at the cast, before anything is launched. Removing a feed post
 * runs in a new IO scope with the feed view model's handler, while the other branches start
 * activities or launchers on the calling thread.
 */
package app.mainscreen

import app.feed.RemoveFeedItemAction
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.Fragment
import app.analytics.PaywallSource
import com.google.android.play.core.review.ReviewManagerFactory
import com.belvotra.control.api.FeedItem
import com.belvotra.control.controlclub.ClubNewPostActivity
import com.belvotra.control.controlclub.ClubReactionsActivity
import com.belvotra.control.onboarding.OnboardingActivity
import com.belvotra.control.preferences.ServicePreferencesActivity
import com.belvotra.control.preferences.allenor.AlleNorActivity
import com.belvotra.control.profile.ProfileActivity
import com.belvotra.control.runlist.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityCallbacks(
    private val activity: MainActivity,
    private val phase: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (phase) {
            0 -> {
                // Phase 0 expects a user id string and opens that user's profile.
                val userId = value as String
                activity.startActivity(Intent(activity, ProfileActivity::class.java).apply {
                    putExtra("com.belvotra.control.USER_ID", userId)
                })
            }

            1 -> {
                val feedItem = value as FeedItem
                val viewModel = MainActivity.getFeedViewModel(activity)

                // The post is deleted off the main thread; failures go to the feed view model's
                // handler.
                CoroutineScope(Dispatchers.IO).launch(viewModel.exceptionHandler) {
                    // The remove action is built and run in one step inside the coroutine, with
                    // the feed view model and the item to remove.
                    RemoveFeedItemAction(viewModel, feedItem)()
                }
            }

            2 -> {
                val item = value as FeedItem
                // Fills a new post from the feed item's run id, map name, start time and public
                // description, and launches it through createPostLauncher so the activity gets the
                // result back.
                activity.createPostLauncher.launch(
                    Intent(
                        activity,
                        ClubNewPostActivity::class.java
                    ).apply {
                        putExtra("com.belvotra.control.RUN_ID", item.runId)
                        putExtra("com.belvotra.control.POST_MAP_NAME", item.mapName)
                        putExtra("com.belvotra.control.POST_START_TIME", item.startTime)
                        putExtra("com.belvotra.control.POST_DESCRIPTION", item.publicDescription)
                    })
            }

            3 -> {
                val item = value as FeedItem
                // Sends the run id and user id of the feed item to the reactions screen.
                activity.startActivity(Intent(activity, ClubReactionsActivity::class.java).apply {
                    putExtra("com.belvotra.control.RUN_ID", item.runId)
                    putExtra("com.belvotra.control.USER_ID", item.userId)
                })
            }

            4 -> {
                val id = value as String
                // Unlike phase 2, sets only the run id extra on the new post intent.
                activity.createPostLauncher.launch(
                    Intent(
                        activity,
                        ClubNewPostActivity::class.java
                    ).apply {
                        putExtra("com.belvotra.control.RUN_ID", id)
                    })
            }

            5 -> {
                val id = value as String
                // Phases 5 and 6 both open the run map for the given run id string.
                MainActivity.openRunMap(activity, id)
            }

            6 -> {
                val id = value as String
                MainActivity.openRunMap(activity, id)
            }

            7 -> {
                try {
                    // Phase 7 opens the string as a URI with ACTION_VIEW; if no app handles it,
                    // the ActivityNotFoundException is printed and nothing else happens.
                    val uri = Uri.parse(value as String)
                    if (uri != null) {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(intent)
                    }
                } catch (exception: ActivityNotFoundException) {
                    exception.printStackTrace()
                }
            }

            else -> when (value as SettingsItemType) {

                SettingsItemType.LOGIN -> MainActivity.openProfileOrLogin(activity)

                SettingsItemType.EMAIL -> {
                    // Builds a feedback email whose body starts with the device maker, model, SDK
                    // level, app version and user id, followed by two line breaks.
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        val manufacturer = Build.MANUFACTURER
                        val model = Build.MODEL
                        val version = Build.VERSION.SDK_INT
                        val id = activity.getUserSettings().userId
                        val message = StringBuilder()
                            .append("Sent from ").append(manufacturer).append(" ").append(
                                model
                            ).append(" SDK: ").append(version)
                            .append(" Version: 2.2.1 id: ").append(id)
                            .append("\n\n")
                        putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf("feedback@app.example")
                        )
                        putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                        putExtra(Intent.EXTRA_TEXT, message.toString())
                        type = "text/html"
                    }
                    // The email is only started when some app resolves the send intent; otherwise
                    // the tap does nothing.
                    intent.resolveActivity(activity.packageManager)
                        ?.let { activity.startActivity(intent) }
                }

                SettingsItemType.PAYWALL -> {
                    // The SETTINGS source is tracked even when paywallLauncher is null and no
                    // paywall is launched.
                    activity.getPurchases().track(PaywallSource.SETTINGS)
                    activity.paywallLauncher?.launch()
                }

                SettingsItemType.RATE -> {
                    val context =
                        activity.getApplicationContext() ?: activity
                    val reviewManager = ReviewManagerFactory.create(context)
                    // The review flow is requested asynchronously and launched only if the request
                    // succeeds; a failed request is dropped without feedback.
                    val request = reviewManager.requestReviewFlow()
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            reviewManager.launchReviewFlow(activity, task.result)
                        }
                    }
                }

                SettingsItemType.SERVICES -> activity.startActivity(
                    Intent(
                        activity,
                        ServicePreferencesActivity::class.java
                    )
                )

                SettingsItemType.ONBOARDING -> {
                    // Replaying onboarding first sets the first-run flag back to true and resets
                    // the profile state, then starts the onboarding screen.
                    activity.getPreferences().edit().putBoolean("PREF_FIRST_RUN", true).apply()
                    activity.getProfileState().reset()
                    activity.startActivity(Intent(activity, OnboardingActivity::class.java))
                }

                SettingsItemType.PRIVACY -> {
                    val urlIntent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://app.example/privacy-policy/")
                        )
                    activity.startActivity(urlIntent)
                }

                SettingsItemType.EULA -> {
                    val urlIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/eula/")
                    )
                    activity.startActivity(urlIntent)
                }

                SettingsItemType.TOTAL -> activity.startActivity(
                    Intent(
                        activity,
                        AlleNorActivity::class.java
                    )
                )

                SettingsItemType.LICENSES -> {
                    val dialog = LicensesDialogFragment()
                    val fragmentTransaction = activity.getSupportFragmentManager().beginTransaction()
                    // Looks for a licenses dialog already shown under the same tag that show uses
                    // below.
                    val previousFragment: Fragment? = activity.getSupportFragmentManager().findFragmentByTag("dialog_licenses")
                    if (previousFragment != null) {
                        fragmentTransaction.remove(previousFragment)
                    }
                    fragmentTransaction.addToBackStack(null)
                    dialog.show(activity.getSupportFragmentManager(), "dialog_licenses")
                }

                // Asks the list view model to show the club onboarding.
                SettingsItemType.CLUB_ONBOARDING -> activity.getListViewModel().showClubOnboarding()
            }
        }
    }
}
