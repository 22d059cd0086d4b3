/*
 * Recomposes SplitMapContent with the captured modifier, view model and preferences; both flag
 * branches make the same call, passing changedFlags with its lowest bit set to y0.d_2.T, so 6 goes
 * in as 7.
 */
package app.split

import app.prefs.UserPreferences
import app.share.screens.composeWith
import kotlin.jvm.internal.Lambda
import y0.*

class ContentComposable(
    private val modifier: L0.q_2,
    private val viewModel: RunSplitViewModel,
    private val userPreferences: UserPreferences,
    private val changedFlags: Int,
    private val flag: Int
) : Lambda<Unit>(2), (y0.m_2, Int) -> Unit {

    override fun invoke(composer: y0.m_2, changed: Int) {
        when (flag) {
            0 -> composeWith(composer, y0.d_2.T(changedFlags or 1)) { SplitMapContent(modifier, viewModel, userPreferences) }
            else -> composeWith(composer, y0.d_2.T(changedFlags or 1)) { SplitMapContent(modifier, viewModel, userPreferences) }
        }
    }
}
