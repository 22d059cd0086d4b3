/*
 * Packs many different composable calls into one two-argument function object, choosing the call
 * by a kind number fixed at construction. Each instance holds two untyped arguments, an int named
 * changed and the kind. When invoke runs, it gets a composer and the caller's flags, casts the
 * stored arguments to the chosen callee's parameter types, and calls it. Most branches pass
 * changed on with bit 0 set, through updateChangedFlags. A stored argument of the wrong type makes
 * that cast throw when invoke runs, not when the instance is built.
 */
package app.compose.lambda

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.unit.Density
import androidx.lifecycle.o_2
import app.analytics.AuthenticationError
import app.analytics.ErrorKind
import app.buttons.CircleIconButtonContent
import syrovo.CompareRouteInfo
import app.content.EditPointsContent
import app.content.EditPointsPair
import app.content.ErrorContent
import app.content.ListContent
import app.details.PointListItem
import app.details.SummaryInfo
import editpoints.EditPointsActions
import app.feed.ActionLambda
import app.feed.showRunStats
import app.forms.FormState
import app.images.CoverImage
import app.lifecycle.LifecycleEffect
import app.pickers.UriPicker
import app.points.Dismissable
import app.points.PointRow
import app.rows.PickerRow
import app.screens.AuthError
import app.screens.FormContent
import app.screens.ShareRoute
import app.share.screens.ShareViewModel
import app.sliders.SliderRow
import app.split.ActivityActions
import app.ui.CompareRoute
import app.ui.TagsList
import app.ui.asString
import com.google.android.gms.internal.play_billing.B_2
import com.belvotra.control.api.FeedItem
import com.belvotra.control.tags.EditTagsActivity
import kotlin.jvm.internal.Lambda
import u0.p4_2

/**
 * Lambda arity 2 matches Function2, which takes a Composer and an Int. The changed field has
 * several roles: in most branches it holds flags for the callee, in kind 14 it is a pixel count,
 * and in kind 15 it is the first argument to d.
 */
class SwitchingComposable(
    val target: Any?,
    val changed: Int,
    val content: Any?,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * This builds the same object as the primary constructor, with the second and third arguments
     * given in the opposite order.
     */
    constructor(target: Any?, content: Any?, changed: Int, kind: Int) : this(target, changed, content, kind)

    /**
     * Fixing kind 8 means invoke always runs LifecycleEffect with owner and onEvent.
     */
    constructor(owner: o_2, onEvent: Function2<*, *, *>, changed: Int) : this(owner, changed, onEvent, 8)

    /**
     * Kind 16 routes invoke to ErrorContent.
     */
    constructor(error: ErrorKind, onRetry: Function0<*>, changed: Int) : this(error, changed, onRetry, 16)

    /**
     * Kind 17 routes invoke to AuthError.
     */
    constructor(error: AuthenticationError, onRetry: Function0<*>, changed: Int) : this(error, changed, onRetry, 17)

    /**
     * Only kinds 0, 14 and 15 read flags, and only to decide whether to skip. Every other branch
     * ignores flags and passes the stored changed value on.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // The 0xb mask lets flags 2 or 6 skip (6 and 0xb = 2) but not 3 or 10. Skipping also
            // needs composer.skipping to be true.
            0 -> {
                // Skips when nothing changed since the last composition.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (target != null) {
                    // The text comes from target here. The group key differs from the fallback
                    // branch's, so the two branches keep separate groups.
                    composer.startReplaceableGroup(1462029951)
                    // The forwarded flags are changed shr 3 and 0xe. For example, changed 48 gives
                    // 6 and changed 8 gives 0.
                    p4_2.b(
                        target as String?, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, changed shr 3 and 0xe, 0, 131070,
                    )
                    composer.endReplaceableGroup()
                } else {
                    // When target is null, content must be a ShareError. Its message goes through
                    // asString, and the call passes flags 0.
                    composer.startReplaceableGroup(1462030008)
                    p4_2.b(
                        asString(composer, (content as ShareError).message()), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                    composer.endReplaceableGroup()
                }
            }
            // This branch and most of those below set bit 0 before updateChangedFlags. For
            // example, changed 4 goes in as 5.
            1 -> CircleIconButtonContent(
                target as String,
                content as SwitchLambda,
                composer,
                updateChangedFlags(changed or 1),
            )
            2 -> CoverImage(
                target as Modifier,
                content as Bitmap,
                composer,
                updateChangedFlags(changed or 1),
            )
            3 -> FormContent(
                target as Modifier,
                content as FormState,
                composer,
                updateChangedFlags(changed or 1),
            )
            4 -> ShareRoute(
                target as Modifier,
                content as ShareViewModel,
                composer,
                updateChangedFlags(changed or 1),
            )
            // Target and content are both cast to ActivityActions, so swapping them still passes
            // the casts but changes the call.
            5 -> B_2.c(
                target as ActivityActions,
                content as ActivityActions,
                composer,
                updateChangedFlags(changed or 1),
            )
            6 -> (target as EditTagsActivity).TagsScreen(
                content as Modifier,
                composer,
                updateChangedFlags(changed or 1),
            )
            // Unlike the other branches, this one sets bit 0 after updateChangedFlags rather than
            // before. Content is also handed to the lambda without a cast.
            7 -> (target as ComposableLambdaImpl).invoke(content, composer, updateChangedFlags(changed) or 1)
            8 -> LifecycleEffect(
                target as o_2,
                content as Function2<*, *, *>,
                composer,
                updateChangedFlags(changed or 1),
            )
            9 -> UriPicker(
                target as J0.u_2,
                content as List<*>,
                composer,
                updateChangedFlags(changed or 1),
            )
            10 -> PickerRow(
                target as I0.i_2,
                content as ComposableLambdaImpl,
                composer,
                updateChangedFlags(changed or 1),
            )
            // Content reaches a uncast, so its type is not checked in this branch.
            11 -> (target as S.A0_2).a(content, composer, updateChangedFlags(changed or 1))
            12 -> SliderRow(
                target as Modifier,
                content as Function1<*, *>,
                composer,
                updateChangedFlags(changed or 1),
            )
            13 -> (target as U.i_2).a(content as U.b_2, composer, updateChangedFlags(changed or 1))
            // This uses the same 0xb skip test as kind 0.
            14 -> {
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // changed is read as pixels and converted with content as the Density. For
                    // example, 48 at density 2.0 gives 24f. The result is passed as the target
                    // lambda's argument with flags 0.
                    val padding = androidx.compose.foundation.layout.a.c(
                        with(content as Density) { changed.toDp().value },
                        0.0f,
                        13,
                    )
                    (target as ComposableLambdaImpl).invoke(padding, composer, 0)
                }
            }
            // Mask 3 ignores bit 3, so flags 10 skip here (10 and 3 = 2), though they would not
            // skip in kind 0 or 14. changed is forwarded as d's first argument, and the flags
            // passed are 0.
            15 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (target as b0.A_2).d(changed, content, composer, 0)
                }
            }
            // This is the branch the ErrorKind constructor selects.
            16 -> ErrorContent(
                target as ErrorKind,
                content as Function0<*>,
                composer,
                updateChangedFlags(changed or 1),
            )
            // This is the branch the AuthenticationError constructor selects.
            17 -> AuthError(
                target as AuthenticationError,
                content as Function0<*>,
                composer,
                updateChangedFlags(changed or 1),
            )
            18 -> g0.g_2.a(
                target as t1.h_2,
                content as List<*>,
                composer,
                updateChangedFlags(changed or 1),
            )
            19 -> g0.V_2.c(
                target as l0.L_2,
                content as ComposableLambdaImpl,
                composer,
                updateChangedFlags(changed or 1),
            )
            // Target must be a CompareRouteInfo and content a Function0. Any other stored type
            // fails the cast.
            20 -> CompareRoute(
                target as CompareRouteInfo,
                content as Function0<*>,
                composer,
                updateChangedFlags(changed or 1),
            )
            21 -> TagsList(
                target as List<*>,
                content as V.E0_2,
                composer,
                updateChangedFlags(changed or 1),
            )
            22 -> showRunStats(
                target as Modifier,
                content as FeedItem,
                composer,
                updateChangedFlags(changed or 1),
            )
            23 -> ListContent(
                target as List<*>,
                content as V.i1_2,
                composer,
                updateChangedFlags(changed or 1),
            )
            // The stored ComposableLambdaImpl is passed as the second argument, with the usual
            // bit-0 flags.
            24 -> ProvideAndroidCompositionLocals(
                target as l1.u_2,
                content as ComposableLambdaImpl,
                composer,
                updateChangedFlags(changed or 1),
            )
            25 -> EditPointsContent(
                target as ActionLambda,
                content as EditPointsActions,
                composer,
                updateChangedFlags(changed or 1),
            )
            // Target must be an ActionLambda even though the following kind takes two
            // EditPointsActions.
            26 -> EditPointsPair(
                target as EditPointsActions,
                content as EditPointsActions,
                composer,
                updateChangedFlags(changed or 1),
            )
            27 -> PointRow(
                target as Modifier,
                content as PointListItem,
                composer,
                updateChangedFlags(changed or 1),
            )
            // This is the last numbered kind. Any kind above 28, or any negative kind, falls
            // through to Dismissable.
            28 -> android.support.v4.media.session.b_2.i(
                target as SummaryInfo,
                content as Function1<*, *>,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> Dismissable(
                target as Function1<*, *>,
                content as Function0<*>,
                composer,
                updateChangedFlags(changed or 1),
            )
        }
    }

}
