/*
 * Bundles six button content lambdas in one Function3<RowScope, Composer, Int, Unit> class, so
 * each shared companion instance can fill a RowScope content slot. invoke switches on kind and
 * tests the changed flags together with composer.skipping to decide whether to skip. Otherwise
 * composeWith emits a Text from a string resource, or, for kind 4, an Icon followed by a Text.
 */
package app.profile

import app.share.screens.composeWith
import com.belvotra.control.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

/**
 * The rowScope argument is never read; kinds 0 to 4 have their own branches, and 5 or any other
 * value reaches the delete branch.
 */
class TextButtonLambda(arity: Int, @JvmField val kind: Int) :
    Lambda<Unit>(arity), Function3<RowScope, Composer, Int, Unit> {
    companion object {
        @JvmField val TARGET_BUTTON_TEXT = TextButtonLambda(3, 0)
        @JvmField val UNBLOCK_BUTTON_TEXT = TextButtonLambda(3, 1)
        @JvmField val MUTE_BUTTON_TEXT = TextButtonLambda(3, 2)
        @JvmField val MUTE_OPTIONS_BUTTON_TEXT = TextButtonLambda(3, 3)
        @JvmField val LOGOUT_BUTTON_CONTENT = TextButtonLambda(3, 4)
        @JvmField val DELETE_BUTTON_TEXT = TextButtonLambda(3, 5)
    }

    // Each branch skips its content when nothing changed since the last composition.
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // The test here uses mask 0b1010001 and target 0b10000: changed 0b10000 or 0b10010 may
        // skip, while 0b10001 fails and recomposes.
        when (kind) {
            0 -> {
                if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    // TARGET_BUTTON_TEXT reads the same R.string.target resource as the
                    // TARGET_TEXT title in ScreenContentLambda.
                    Text(stringResource(R.string.target))
                }
            }

            1 -> {
                if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.unblock))
                }
            }

            2 -> {
                if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.mute))
                }
            }

            3 -> {
                if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.mute_options))
                }
            }

            4 -> {
                if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    // The icon comes first, with "Logout" as its description, and the 8.dp
                    // horizontal padding on the text spaces it from the icon and from whatever
                    // follows in the row.
                    Icon(Icons.AutoMirrored.Filled.Logout, "Logout")
                    Text(
                        stringResource(R.string.profile_logout),
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                }
            }

            else -> {
                if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.delete))
                }
            }

        }
    }
}
