package app.profile

import androidx.activity.ComponentActivity
import app.prefs.UserPreferences
import org.koin.android.ext.android.get

/** Kind 0 closes [activity]; any other kind resolves the user preferences for it. */
class ProfileFinishOrViewModelLambda(private val activity: ComponentActivity, private val kind: Int) : () -> Any? {
    /**
     * Kind 0 returns Unit after finishing. Every other kind returns the UserPreferences from Koin.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.finish()
        else -> activity.get<UserPreferences>()
    }
}
