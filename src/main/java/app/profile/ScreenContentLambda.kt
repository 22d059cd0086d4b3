/*
 * Packs sixteen small pieces of screen content, which are titles, labels and icons, into one
 * Function2<Composer, Int, Unit> class whose integer kind selects what is drawn. Each companion
 * instance is built once with arity 2 and a fixed kind, and callers pass it wherever a composable
 * content slot is expected. On invoke, the kind picks a branch. The changed flags and
 * composer.skipping then decide whether to reuse the previous output, and otherwise composeWith
 * runs a block that emits a Text from a string resource or an Icon.
 */
package app.profile

import app.share.screens.composeWith
import com.belvotra.control.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ReportGmailerrorred
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Lambda

/**
 * kind is a public field read on every invoke; values 0 to 14 have their own branch, and every
 * other value, including 15, falls to the else branch.
 */
class ScreenContentLambda(arity: Int, @JvmField val kind: Int) :
    Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    /**
     * The instances are singletons, so the same object is reused across compositions and carries
     * nothing but its kind.
     */
    companion object {
        @JvmField val PROFILE_TEXT = ScreenContentLambda(2, 0)
        @JvmField val FOLLOWERS_TEXT = ScreenContentLambda(2, 1)
        @JvmField val FOLLOWING_TEXT = ScreenContentLambda(2, 2)
        @JvmField val POSTS_TEXT = ScreenContentLambda(2, 3)
        @JvmField val TARGET_TEXT = ScreenContentLambda(2, 4)
        @JvmField val TARGETED_TEXT = ScreenContentLambda(2, 5)
        @JvmField val CLOSE_ICON = ScreenContentLambda(2, 6)
        @JvmField val BLOCK_TEXT = ScreenContentLambda(2, 7)
        /**
         * BACK_ICON, SECOND_BACK_ICON and THIRD_BACK_ICON (kinds 8, 12 and 14) draw the same back
         * arrow and differ only in kind.
         */
        @JvmField val BACK_ICON = ScreenContentLambda(2, 8)
        /**
         * EMPTY_TEXT and SECOND_EMPTY_TEXT (kinds 9 and 13) both show R.string.empty.
         */
        @JvmField val EMPTY_TEXT = ScreenContentLambda(2, 9)
        @JvmField val REPORT_USER_ICON = ScreenContentLambda(2, 10)
        @JvmField val FOLLOWING_POSTS_TEXT = ScreenContentLambda(2, 11)
        @JvmField val SECOND_BACK_ICON = ScreenContentLambda(2, 12)
        @JvmField val SECOND_EMPTY_TEXT = ScreenContentLambda(2, 13)
        @JvmField val THIRD_BACK_ICON = ScreenContentLambda(2, 14)
        /**
         * Kind 15 has no case of its own and reaches the else branch.
         */
        @JvmField val NO_MORE_ACCOUNT_TEXT = ScreenContentLambda(2, 15)
    }

    // Each branch skips its content when nothing changed since the last composition.
    override fun invoke(composer: Composer, changed: Int) {
        // Every branch applies the same test, (changed and 0b1011) == 0b10. Changed 0b0010 or
        // 0b0110 both mask to 0b0010 and may skip, while 0b0011 masks to 0b0011 and always
        // recomposes.
        when (kind) {
            0 -> {
                // The skip needs both the flag match and composer.skipping; if the composer is not
                // skipping, the content is composed even when changed matches.
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    // stringResource is read inside the block, so the text is looked up each time
                    // the branch composes rather than stored in the instance.
                    Text(stringResource(R.string.profile))
                }
            }

            1 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.followers))
                }
            }

            2 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.following))
                }
            }

            3 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.posts))
                }
            }

            4 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.target))
                }
            }

            5 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.targeted))
                }
            }

            6 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    // The close icon is always tinted Color.White, and its description is the
                    // literal "Close", not a string resource.
                    Icon(
                        Icons.Rounded.Close,
                        contentDescription = "Close",
                        tint = Color.White
                    )
                }
            }

            7 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.block))
                }
            }

            8 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    // This two-argument Icon call passes "Back" as the content description and
                    // leaves the tint at the Icon default.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                }
            }

            9 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.empty))
                }
            }

            10 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    // The report icon is tinted Color.Red, which sets it apart from the white
                    // close icon.
                    Icon(
                        Icons.Filled.ReportGmailerrorred,
                        contentDescription = "Report user",
                        tint = Color.Red
                    )
                }
            }

            11 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.following_posts))
                }
            }

            12 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                }
            }

            13 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.empty))
                }
            }

            14 -> {
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                }
            }

            else -> {
                // Any kind outside 0 to 15 also lands here, so an unknown kind shows the
                // no-more-account text instead of throwing.
                if ((changed and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else composeWith(composer, changed) {
                    Text(stringResource(R.string.no_more_account))
                }
            }

        }
    }
}
