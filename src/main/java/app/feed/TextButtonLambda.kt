/*
 * Composes one text label whose string resource is chosen by index. The six shared companion
 * instances each have arity 3 and a fixed index from 0 to 5.
 */
package app.feed

import y0.*
import com.belvotra.control.R
import kotlin.jvm.internal.Lambda

/** Text-button labels, one string resource per [index]. */
class TextButtonLambda(
  arity: Int,
  @JvmField val index: Int,
) : Lambda<Unit>(arity), (Y.E0_2, y0.m_2, Int) -> Unit {
  override fun invoke(scope: Y.E0_2, composer: y0.m_2, changed: Int) {
    // Indexes 1, 4 and 5 (and any unknown index) all map to the same edit string.
    val resId = when (index) {
      // Only index 0 uses get_report. Index 3 uses the separate get_reivew_report string.
      0 -> R.string.get_report
      1 -> R.string.get_reivew_edit
      2 -> R.string.get_reivew_delete
      3 -> R.string.get_reivew_report
      4 -> R.string.get_reivew_edit
      else -> R.string.get_reivew_edit
    }
    // resId is chosen before this check. With changed 16, 16 and 0x51 gives 16, so x() decides
    // whether only L() is called.
    if ((changed and 0x51) == 16 && (composer as y0.p_2).x()) {
      (composer as y0.p_2).L()
    } else {
      // The text comes from E.i_2.I with the chosen resource. Every other parameter is passed as
      // null, zero or false.
      u0.p4_2.b(
        E.i_2.I(composer, resId),
        null,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        null,
        composer,
        0,
        0,
        131070,
      )
    }
  }

  /**
   * labelSecondary, labelEdit and labelClose all show the same text. labelPrimary shows
   * get_report, labelDelete shows the delete string and labelReport shows get_reivew_report.
   */
  companion object {
    @JvmField val labelPrimary = TextButtonLambda(3, 0)
    @JvmField val labelSecondary = TextButtonLambda(3, 1)
    @JvmField val labelDelete = TextButtonLambda(3, 2)
    @JvmField val labelReport = TextButtonLambda(3, 3)
    @JvmField val labelEdit = TextButtonLambda(3, 4)
    @JvmField val labelClose = TextButtonLambda(3, 5)
  }
}
