/*
 * Builds two Compose slots of the Dallavia screen, each reading DallaviaUiState through
 * uiState.value. The actions slot shows one control with an icon, and its enabled flag follows the
 * current selection. The body slot lays out the event list inside the given padding and wires
 * handlers that write picks back to the view model. It then adds a progress indicator, an error
 * dialog and a link dialog, each only when its state field is set.
 */
package app.dallavia

import Y.x0_2
import Y.b
import y0.*
import com.belvotra.control.share.dallavia.DallaviaActivity
import eventlist.EventListScreen
import sharing.UrlButton
import u0.K2_2
import u0.O2_2
import y0.Y_2
import y0.m_2
import y0.p_2

/** Top bar actions (kind 0) and the padded body (kind 1) of the Dallavia screen. */
class DallaviaScreenContent private constructor(
  private val kind: Int,
  private val activity: DallaviaActivity,
  private val uiState: Y_2,
) : (Any, m_2, Int) -> Unit {

  /**
   * Argument order picks the kind. DallaviaScreenHost uses this (activity, uiState) form for the
   * app bar actions and the (uiState, activity) form for the scaffold body.
   */
  constructor(activity: DallaviaActivity, uiState: Y_2) : this(0, activity, uiState)

  constructor(uiState: Y_2, activity: DallaviaActivity) : this(1, activity, uiState)

  override fun invoke(scope: Any, composer: m_2, changed: Int) {
    when (kind) {
      0 -> {
        // 0x51 keeps bits 0, 4 and 6, so the test needs bit 4 alone among them: changed 16 or 18
        // passes, while 17 fails.
        if ((changed and 0x51) == 16 && (composer as p_2).x()) {
          (composer as p_2).L()
        } else {
          // Enabled once a class or the event with id 0 is selected.
          val state = uiState.value as DallaviaUiState
          // With no event selected the safe call gives null, which never equals 0, so only a class
          // enables it. For example, event id 3 with no class stays disabled.
          val enabled = state.selectedClass != null || state.selectedEvent?.eventId == 0
          O2_2.q(
            DallaviaActivityAction(activity, 1), null, enabled, null, null, null, null, null, null,
            DallaviaComposableSingletons.actionIcon, composer, 805306368, 506,
          )
        }
      }
      else -> {
        val padding = scope as x0_2
        var dirty = changed
        // When none of the 0xe bits are set, dirty gains 4 or 2 from f(padding). For example,
        // changed 16 plus 2 gives 18, which meets the 0x5b test below.
        if ((changed and 0xe) == 0) {
          dirty = changed or (if ((composer as p_2).f(padding)) 4 else 2)
        }
        if ((dirty and 0x5b) == 18 && (composer as p_2).x()) {
          (composer as p_2).L()
        } else {
          val modifier = L0.n_2.a
          val measurePolicy = Y.u_2.e(L0.b_2.a, false)
          val composerImpl = composer as p_2
          val compositeKeyHash = composerImpl.P_3
          val localMap = composerImpl.m()
          val materialized = L0.a.d(modifier, composer)
          val nodeConstructor = k1.j_2.b
          composerImpl.V()
          if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
          } else {
            composerImpl.e0()
          }
          y0.d_2.O(measurePolicy, k1.j_2.f, composer)
          y0.d_2.O(localMap, k1.j_2.e, composer)
          val setCompositeKeyHash = k1.j_2.g
          if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
            A1.j_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
          }
          y0.d_2.O(materialized, k1.j_2.d, composer)
          val boxScope = androidx.compose.foundation.layout.b_2.a
          // The direction is always Ltr and is not read from the composition, so startPadding and
          // endPadding are computed the same way in every locale.
          val layoutDirection = H1.k.Ltr
          val startPadding = androidx.compose.foundation.layout.a.f(padding, layoutDirection)
          val endPadding = androidx.compose.foundation.layout.a.e(padding, layoutDirection)
          val paddedModifier =
            androidx.compose.foundation.layout.a.p(modifier, startPadding, padding.b(), endPadding, 0.0f, 8)
          // Two new handlers are made on each pass. Kind 0 stores a picked event and clears the
          // class, and kind 1 stores a picked class.
          EventListScreen.content(
            paddedModifier,
            uiState.value as DallaviaUiState,
            DallaviaEventHandler(activity, 0),
            DallaviaEventHandler(activity, 1),
            composer,
            64,
          )

          // Show a progress indicator if loading.
          composerImpl.S(1317494405)
          if ((uiState.value as DallaviaUiState).showProgress) {
            K2_2.b(boxScope.b(modifier, L0.b_2.e), 0L, 0.0f, 0L, 0, composer, 0, 30)
          }
          composerImpl.p(false)

          // Show any error messages.
          val dialog = (uiState.value as DallaviaUiState).displayError
          composerImpl.S(1317494600)
          if (dialog != null) {
            // Both text slots render the same DialogInfo through DialogTextContent, kind 0 for the
            // title and kind 1 for the message. Activity action 2 goes first, and
            // DallaviaActivityButton kind 1 fills a button slot.
            O2_2.a(
              DallaviaActivityAction(activity, 2),
              G0.b_2.b(composer, 1168055834, DallaviaActivityButton(activity, 1)),
              null,
              null,
              null,
              G0.b_2.b(composer, 99856670, DialogTextContent(dialog, 0)),
              G0.b_2.b(composer, -167193121, DialogTextContent(dialog, 1)),
              null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1769520, 0, 16284,
            )
          }
          composerImpl.p(false)

          // Show the Dallavia link dialog.
          val dallaviaUrl = (uiState.value as DallaviaUiState).showDallaviaSuccessUrl
          composerImpl.S(2143851352)
          if (dallaviaUrl != null) {
            // Unlike the error dialog, title and text are fixed singletons. Only the UrlButton
            // depends on the URL, and DallaviaActivityButton kind 2 fills another button slot.
            O2_2.a(
              DallaviaActivityAction(activity, 4),
              G0.b_2.b(composer, -1565360765, UrlButton(dallaviaUrl, 1, activity)),
              null,
              G0.b_2.b(composer, -1091446779, DallaviaActivityButton(activity, 2)),
              null,
              DallaviaComposableSingletons.linkDialogTitle,
              DallaviaComposableSingletons.linkDialogText,
              null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772592, 0, 16276,
            )
          }
          composerImpl.p(false)
          composerImpl.p(true)
        }
      }
    }
  }
}
