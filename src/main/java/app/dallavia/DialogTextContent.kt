/*
 * Renders the title or the message of a DialogInfo through p4_2.b. DallaviaScreenContent passes
 * both kinds as text slots of its error dialog.
 */
package app.dallavia

import u0.p4_2
import y0.*
import y0.m_2
import y0.p_2

/** Dialog title (kind 0) or message (kind 1) text. */
class DialogTextContent(
  private val model: DialogInfo,
  private val kind: Int,
) : (m_2, Int) -> Unit {
  override fun invoke(composer: m_2, changed: Int) {
    // Any kind other than 0 renders the message.
    when (kind) {
      0 -> {
        // 0xb keeps bits 0, 1 and 3, so only bit 1 may be set among them: changed 2 or 6 passes,
        // while 3 or 10 fails.
        if ((changed and 0xb) == 2 && (composer as p_2).x()) {
          (composer as p_2).L()
        } else {
          p4_2.b(
            E.i_2.I(composer, model.title()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, composer, 0, 0, 131070,
          )
        }
      }
      else -> {
        if ((changed and 0xb) == 2 && (composer as p_2).x()) {
          (composer as p_2).L()
        } else {
          p4_2.b(
            E.i_2.I(composer, model.message()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 0, 0, 131070,
          )
        }
      }
    }
  }
}
