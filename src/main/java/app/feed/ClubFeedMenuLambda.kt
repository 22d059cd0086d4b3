/*
 * Draws the content of the feed's menu button: an icon tinted from the color scheme, then a
 * dropdown menu whose visibility follows the shared expanded state. The dismiss callback writes
 * false into that same state. The dropdown's items come from ClubFeedMenuItems, which gets the
 * tag, the three callbacks, the state object and showDivider, so both this lambda and the items
 * work on one expanded flag.
 */
package app.feed

import y0.*
import app.menu.ClubFeedMenuItems
import kotlin.jvm.internal.Lambda
import u0.n
import u0.o

/** Content of the feed's menu button: the menu icon followed by its dropdown menu. */
class ClubFeedMenuLambda(
  @JvmField val tag: Int,
  @JvmField val onShare: () -> Unit,
  @JvmField val onReport: () -> Unit,
  @JvmField val onDelete: () -> Unit,
  @JvmField val expanded: androidx.compose.runtime.MutableState<Boolean>,
  @JvmField val showDivider: Boolean,
) : Lambda<Unit>(2), (y0.m_2, Int) -> Unit {
  override fun invoke(composer: y0.m_2, changed: Int) {
    // When the masked changed bits equal 2 and x() returns true, only L() is called, and neither
    // the icon nor the dropdown is emitted.
    if ((changed and 0xb) == 2 && (composer as y0.p_2).x()) {
      (composer as y0.p_2).L()
    } else {
      val colorSchemeLocal = u0.t0_2.a
      val composerImpl = composer as y0.p_2
      // The icon's content description is the literal "Menu", and its tint is field o of the color
      // scheme read through the local.
      u0.g1_2.b(C7.a.p(), "Menu", null, (composerImpl.k(colorSchemeLocal) as u0.q0).o, composer, 48, 4)
      // The flag is read once, and the dropdown gets this value. Later writes through the dismiss
      // callback affect the dropdown only in a later run.
      val isExpanded = expanded.value
      val expandedChanged = composerImpl.f(expanded)
      // The dismiss callback is remembered and only rebuilt when the state object changes.
      var onDismissRequest = composerImpl.G()
      // A new callback is also built when the stored slot is y0.l_2.a, so there is a lambda to
      // store even when expanded has not changed.
      if (expandedChanged || onDismissRequest === y0.l_2.a) {
        onDismissRequest = { expanded.value = false }
        composerImpl.b0(onDismissRequest)
      }

      // The menu surface gets field n of the same color scheme as its background, and it carries
      // MenuSemantics.FEED_ITEM_MENU as its semantics tag.
      val sizeModifier = r1.l_2.b(
        androidx.compose.foundation.a.b(L0.n_2.a, (composerImpl.k(colorSchemeLocal) as u0.q0).n, S0.P_2.a_2),
        false,
        MenuSemantics.FEED_ITEM_MENU,
      )

      u0.m_2.a(
        isExpanded,
        onDismissRequest as () -> Unit,
        sizeModifier,
        0L,
        null,
        null,
        null,
        0L,
        0.0f,
        0.0f,
        null,
        G0.b_2.b(composerImpl, -1012942858, ClubFeedMenuItems(tag, onShare, onReport, onDelete, expanded, showDivider)),
        composerImpl,
        0,
        48,
        2040,
      )
    }
  }
}
