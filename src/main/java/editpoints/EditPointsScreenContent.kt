package editpoints

import S0.x_2
import com.belvotra.control.editcontrolpoints.EditPointsActivity
import kotlin.jvm.internal.Lambda
import screens.ScreenLambdas
import theme.ThemeColors
import theme.ThemeComposables
import toolbars.ToolbarLambdas
import u0.O2_2
import u0.d1_2
import u0.t_2
import u0.v4_2

/**
 * Screen composables for the edit-points activity, chosen by kind; kind 0 is the back button used
 * inside the top bar of kind 1.
 */
class EditPointsScreenContent(
    @JvmField val activity: EditPointsActivity,
    @JvmField val kind: Int
) : Lambda<Unit>(2), (y0.m_2, Int) -> Unit {

    override fun invoke(composer: y0.m_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    O2_2.l(
                        EditPointsActions(activity, 0), null, false, null, null,
                        EditPointsComposables.backButtonContent, composer, 196608, 30
                    )
                } else {
                    composer.L()
                }
            }
            1 -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    val colors = v4_2.a(composer)
                    t_2.b(
                        EditPointsComposables.topBarTitle,
                        null,
                        G0.b_2.b(composer, -1135761949, EditPointsScreenContent(activity, 0)),
                        G0.b_2.b(composer, 248876044, ToolbarLambdas(13, activity)),
                        0.0f,
                        null,
                        colors,
                        composer,
                        3462,
                        178
                    )
                } else {
                    composer.L()
                }
            }
            2 -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    val containerColor = ThemeColors.accent
                    val contentColor = x_2.f
                    d1_2.a(
                        EditPointsComposables.actionButtonText,
                        EditPointsComposables.actionButtonIcon,
                        EditPointsActions(activity, 3),
                        null,
                        true,
                        null,
                        containerColor,
                        contentColor,
                        null,
                        null,
                        composer,
                        14180406
                    )
                } else {
                    composer.L()
                }
            }
            else -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    // UI state is collected as compose state here, so later changes to it
                    // recompose the themed screen.
                    val state = oa.a.n(activity.viewModel.uiState, composer)
                    ThemeComposables.appTheme(
                        false,
                        G0.b_2.b(composer, -1751479455, ScreenLambdas(activity, 23, state)),
                        composer,
                        48
                    )
                } else {
                    composer.L()
                }
            }
        }
    }
}
