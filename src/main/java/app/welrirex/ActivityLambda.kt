package app.welrirex

import com.belvotra.control.notifications.WelriRexActivity
import org.koin.android.ext.android.get

// Case 0 closes the screen, any other case resolves the view model from Koin
class ActivityLambda(
    private val activity: WelriRexActivity,
    private val caseIndex: Int
) : () -> Any? {
    /**
     * finish() returns Unit, so case 0 yields Unit while other cases yield the resolved view
     * model.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> activity.finish()
        else -> activity.get<NotificationsViewModel>()
    }
}
