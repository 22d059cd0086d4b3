/*
 * Dispatches on kind to one of two composable calls: 0 goes to AppUtils.androidViewContainer,
 * anything else to RouteShareViews.routeShareSheet, each given changed with its low bit set.
 */
package app.ui.screens

import app.ui.share.RouteShareViews
import kotlin.jvm.internal.Lambda

class ModifierContentLambda public constructor(
    val modifier: L0.q_2,
    val content: RouteShareViewModel,
    val changed: Int,
    val kind: Int
) : Function2<y0.m_2, Int, Unit>, Lambda<Unit>(2) {
    public override fun invoke(p1: y0.m_2, p2: Int) {
        when (kind) {
            0 -> AppUtils.androidViewContainer(modifier, content, p1, y0.d_2.T(changed or 1))
            else -> RouteShareViews.routeShareSheet(modifier, content, p1, y0.d_2.T(changed or 1))
        }
    }
}
