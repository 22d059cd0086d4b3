package app.dallavia

import com.belvotra.control.share.dallavia.DallaviaActivity
import y0.*
import u0.T2_2
import y0.Y_2
import y0.m_2
import y0.p_2

/** Top app bar (kind 0) and the scaffold around the screen (kind 1). */
class DallaviaScreenHost(
  private val activity: DallaviaActivity,
  private val uiState: Y_2,
  private val kind: Int,
) : (m_2, Int) -> Unit {
  override fun invoke(composer: m_2, changed: Int) {
    when (kind) {
      0 -> {
        // Reuses the previous top bar when no relevant input changed and skipping is allowed.
        if ((changed and 0xb) == 2 && (composer as p_2).x()) {
          (composer as p_2).L()
        } else {
          // The app bar gets the title, a navigation button from the activity, and the kind 0
          // actions of DallaviaScreenContent.
          u0.t_2.b(
            DallaviaComposableSingletons.topBarTitle,
            null,
            G0.b_2.b(composer, 1358537581, DallaviaActivityButton(activity, 0)),
            G0.b_2.b(composer, 1224374486, DallaviaScreenContent(activity, uiState)),
            0.0f, null, null, composer, 3462, 242,
          )
        }
      }
      else -> {
        if ((changed and 0xb) == 2 && (composer as p_2).x()) {
          (composer as p_2).L()
        } else {
          // The scaffold uses kind 0 of this class as its top bar and kind 1 of
          // DallaviaScreenContent as its body.
          T2_2.a(
            null,
            G0.b_2.b(composer, -1232906969, DallaviaScreenHost(activity, uiState, 0)),
            null, null, null, 0, 0L, 0L, null,
            G0.b_2.b(composer, -858774532, DallaviaScreenContent(uiState, activity)),
            composer, 805306416, 509,
          )
        }
      }
    }
  }
}
