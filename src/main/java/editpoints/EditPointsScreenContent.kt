/*
 * Composable `(composer, changed)` lambdas that assemble the edit-points screen from the shared
 * pieces in `EditPointsBarContent` and the `EditPointsActions` callbacks. Kind 0 builds the back
 * control, kind 1 the bar that embeds kind 0 and `EditPointsBarActions`, and kind 2 the add-point
 * button. Any other kind reads the view model's `uiState` and draws `EditPointsScreen` inside
 * `AppTheme`. Each branch takes the `composer.L()` skip path under the same `changed and 11`
 * check.
 */
package editpoints

import S0.*
import app.share.screens.composeWith
import app.theme.AppTheme
import app.theme.ColorTheme
import com.belvotra.control.editcontrolpoints.EditPointsActivity
import kotlin.jvm.internal.Lambda
import u0.O2_2
import u0.d1_2
import u0.t_2
import u0.v4_2
import y0.*

class EditPointsScreenContent(
    @JvmField val activity: EditPointsActivity,
    @JvmField val kind: Int
) : Lambda<Unit>(2), (y0.m_2, Int) -> Unit {

    override fun invoke(composer: y0.m_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    // The click action closes the activity, and the slot shows `BACK_ICON`.
                    O2_2.l(
                        EditPointsActions(activity, 0), null, false, null, null,
                        EditPointsBarContent.BACK_ICON, composer, 196608, 30
                    )
                } else {
                    composer.L()
                }
            }
            1 -> {
                if ((changed and 11) != 2 || !composer.x()) {
                    val colors = v4_2.a(composer)
                    // The bar's title is `CONTROL_MARKING_TEXT`. It nests a new kind-0 instance of
                    // this class and `EditPointsBarActions`, both wrapped through `G0.b_2.b` under
                    // their own integer keys.
                    t_2.b(
                        EditPointsBarContent.CONTROL_MARKING_TEXT,
                        null,
                        G0.b_2.b(composer, -1135761949, EditPointsScreenContent(activity, 0)),
                        G0.b_2.b(composer, 248876044, EditPointsBarActions(activity)),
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
                    val containerColor = ColorTheme.Accent
                    val contentColor = x_2.f
                    // Clicking runs `EditPointsActions` kind 3, which appends a control point and
                    // selects it. The button uses the Accent colour with `x_2.f` as its content
                    // colour.
                    d1_2.a(
                        EditPointsBarContent.CONTROL_POINT_TEXT,
                        EditPointsBarContent.ADD_ICON,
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
                    // The state comes from `oa.a.n` over `uiState`. The cast below throws
                    // `ClassCastException` if the value is not an `EditPointsUiState`.
                    val state = oa.a.n(activity.viewModel.uiState, composer)
                    composeWith(composer, 48) {
                        AppTheme(false) { EditPointsScreen(activity, state.value as EditPointsUiState) }
                    }
                } else {
                    composer.L()
                }
            }
        }
    }
}
