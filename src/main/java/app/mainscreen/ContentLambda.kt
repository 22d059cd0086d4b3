/*
 * Draws one TagItem in one of two ways, chosen by kind. Kind 0 passes the tag's name to p4_2.b.
 * Any other kind passes a CanvasDrawLambda over the same tag, with a 24f-sized modifier, to
 * K5.c_2.a.
 */
package app.mainscreen

import y0.*
import app.tags.screen.CanvasDrawLambda
import app.tags.screen.TagItem
import u0.p4_2

class ContentLambda(@JvmField val content: TagItem, @JvmField val kind: Int) : Function2<y0.m_2, Int, Unit> {
        override fun invoke(composer: y0.m_2, changed: Int) {
            when (kind) {
                0 -> {
                    // The mask 0xb keeps bits 0, 1 and 3 of changed, so both 2 and 6 give 2. Only
                    // in that case is x() asked, and a true answer calls L() instead of the text
                    // call.
                    if ((changed and 0xb) == 2 && (composer as y0.p_2).x()) {
                        (composer as y0.p_2).L()
                    } else {
                        p4_2.b(content.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            0, 0, 131070)
                    }
                }

                else -> {
                    if ((changed and 0xb) == 2 && (composer as y0.p_2).x()) {
                        (composer as y0.p_2).L()
                    } else {
                        K5.c_2.a(
                            androidx.compose.foundation.layout.c_2.m(L0.n_2.a, 24f),
                            CanvasDrawLambda(content, 2),
                            composer,
                            6
                        )
                    }
                }
            }
        }
    }
