package app.feed

import y0.*
import G0.b_2
import app.share.screens.composeWith
import app.theme.AppTheme
import com.belvotra.control.controlclub.ClubUserPostsScreen
import com.belvotra.control.controlclub.ClubUserPostsActivity
import u0.O2_2
import u0.t_2
import y0.m_2

/** Compose content of ClubUserPostsActivity: the back button, the top bar and the themed screen. */
internal class ClubPostsContent(private val activity: ClubUserPostsActivity, private val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * kind 0 draws the back button, kind 1 the top bar, and any other kind the whole themed
     * screen.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as m_2
        // Nothing changed and the composer may skip this group
        if (((p2 as Number).toInt() and 0xb) == 2) {
            val composerImpl = composer as p_2
            if (composerImpl.x()) {
                composerImpl.L()
                return Unit
            }
        }
        when (kind) {
            0 -> {
                O2_2.l(
                    ActivityStoreOrFinish(activity, 0), null, false, null, null,
                    ClubUserPostsComposables.navigationIcon, composer, 196608, 30
                )
            }
            1 -> {
                t_2.b(
                    ClubUserPostsComposables.title, null, b_2.b(composer, 2002913798, ClubPostsContent(activity, 0)),
                    null, 0.0f, null, null, composer, 390, 250
                )
            }
            else -> {
                // The themed screen of the user's posts; the activity loads them.
                composeWith(composer, 0) { AppTheme(false) { ClubUserPostsScreen(activity.getViewModel()) } }
            }
        }
        return Unit
    }
}
