/*
 * Draws either the Title or the Icon of a DockSide as a two-argument lambda, passing it the
 * composer and 0. When the int in the second argument masked with 0xb equals 2 and x() is true,
 * only L() runs. For example, 6 passes the mask test, while 7 masks to 3 and always draws.
 */
package app.map2

import kotlin.jvm.internal.Lambda
import y0.*

class TitleOrIconContent(
    val content: DockSide,
    // 0 = Title, otherwise Icon.
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    content.Title(composer, 0)
                }
                return Unit
            }
            else -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    content.Icon(composer, 0)
                }
                return Unit
            }
        }
    }
}
