/*
 * Wraps a MenuAction as a two-argument composable body, and mode picks what invoke draws. Mode 0
 * always calls Icon with changedBits passed through d_2.T after its lowest bit is set. Mode 1
 * renders the owner's string resource through p4_2.b. Any other mode calls Icon with bits taken
 * from changedBits. Modes other than 0 first apply the same skip test to flags and the composer.
 */
package app.map2

import androidx.compose.runtime.Composer
import y0.d_2
import kotlin.jvm.internal.Lambda
import u0.p4_2

public class IconContentLambda(
    private val owner: MenuAction,
    private val changedBits: Int,
    private val mode: Int) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(composer: Any?, flags: Any?): Any {
        return when (mode) {
            0 -> {
                owner.Icon((composer as Composer), d_2.T(changedBits or 1))
                Unit
            }
            1 -> {
                composer as Composer
                // Rendering is skipped only when flags masked with 0b1011 equals 0b0010 and the
                // composer is skipping. For example, flags 2 masks to 2 and can skip, while flags
                // 3 masks to 3 and always renders.
                if ((flags as Number).toInt() and 0b1011 != 0b0010 || !(composer as Composer).skipping) {
                    // Shifts changedBits right by 9 and keeps bits 1 to 3, so changedBits 1024
                    // becomes 2.
                    val changed = changedBits shr 9 and 14
                    p4_2.b(owner.stringResource(composer, changed), null,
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
                        131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                composer as Composer
                if ((flags as Number).toInt() and 0b1011 == 0b0010 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                owner.Icon(composer, changedBits shr 9 and 14)
                return Unit
            }
        }
    }
}
