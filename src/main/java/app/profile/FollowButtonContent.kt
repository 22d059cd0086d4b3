/*
 * Draws the inside of a profile button for one user, with the variant field choosing what appears.
 * Variant 0 shows a label matching the user's follow status, with an icon before the label when
 * the user is not followed. Variant 1 shows the follower count, and any other variant shows the
 * followee count, each followed by a spacer and a themed label. Every branch reads only the user
 * given at construction. The icon is built from path commands once and then kept in a static field
 * that all instances share.
 */
package app.profile

import y0.*
import S0.SolidColor
import Y.ButtonScope
import Y.SpacerComposable
import Y0.IconDefaults
import Y0.ImageVectorBuilder
import L0.ModifierCompanion
import E.StringResources
import g.HashUtils
import S0.ColorUtil
import kotlin.jvm.internal.Lambda
import y0.Composer
import y0.ComposerImpl
import u0.ButtonKt
import u0.ColorScheme
import u0.ColorSchemeHolder
import u0.IconButtonUtils
import u0.Typography
import u0.TypographyHolder
import com.belvotra.control.api.FollowStatus
import com.belvotra.control.api.User

// variant 0: follow state label, 1: followers count, otherwise: followees count
class FollowButtonContent(
    @JvmField val user: User,
    @JvmField val variant: Int
) : Lambda<Unit>(3), Function3<ButtonScope, Composer, Int, Unit> {
    /**
     * The content scope is never used, and every branch casts composer to ComposerImpl, so any
     * other Composer implementation fails with ClassCastException.
     */
    override fun invoke(content: ButtonScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Nothing changed and the composer may skip this group
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.x()) {
                        impl.L()
                        return
                    }
                }
                // The status is matched against three values; any other status reaches the final
                // else, which emits nothing between its S and p calls.
                if (user.followStatus == FollowStatus.NOT_FOLLOWING) {
                    val impl = composer as ComposerImpl
                    // Each follow-status branch calls S with its own integer key first and
                    // p(false) last, so the pair must stay balanced when a branch is edited.
                    impl.S(-1817634178)
                    // The filled "add circle" icon is built once and cached
                    var icon = com.google.android.gms.internal.play_billing.B_2.b
                    // A null field means the icon has not been stored yet; once it is set, later
                    // renders of any instance skip the path building.
                    if (icon == null) {
                        val builder = ImageVectorBuilder("Filled.AddCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = IconDefaults.a
                        val fill = SolidColor(ColorUtil.b)
                        val path = HashUtils.d(12.0f, 2.0f)
                        path.q(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.C(4.48f, 10.0f, 10.0f, 10.0f)
                        path.C(10.0f, -4.48f, 10.0f, -10.0f)
                        path.B(17.52f, 2.0f, 12.0f, 2.0f)
                        path.o()
                        path.A(17.0f, 13.0f)
                        path.x(-4.0f)
                        path.G(4.0f)
                        path.x(-2.0f)
                        path.G(-4.0f)
                        path.y(7.0f, 13.0f)
                        path.G(-2.0f)
                        path.x(4.0f)
                        path.y(11.0f, 7.0f)
                        path.x(2.0f)
                        path.G(4.0f)
                        path.x(4.0f)
                        path.G(2.0f)
                        path.o()
                        ImageVectorBuilder.a(builder, path.T, 0, fill)
                        icon = builder.b()
                        com.google.android.gms.internal.play_billing.B_2.b = icon
                    }
                    // The icon with the literal text Follow is emitted before the label, so this
                    // is the only status branch with two children.
                    IconButtonUtils.b(
                        icon,
                        "Follow",
                        null,
                        0L,
                        impl,
                        48,
                        12
                    )
                    // The label text comes from a string resource. The same modifier, default
                    // arguments and trailing values recur in all three label calls, so a change to
                    // spacing or style must be repeated in each.
                    ButtonKt.b(
                        StringResources.I(impl, 2132017451),
                        androidx.compose.foundation.layout.a.n(ModifierCompanion.a, 8, 0.0f, 2),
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
                        impl,
                        48,
                        0,
                        131068
                    )
                    impl.p(false)
                } else if (user.followStatus == FollowStatus.FOLLOWING) {
                    val impl = composer as ComposerImpl
                    impl.S(-1817633877)
                    // Same call as the not-following label except for the resource, and no icon
                    // precedes it.
                    ButtonKt.b(
                        StringResources.I(impl, 2132017910),
                        androidx.compose.foundation.layout.a.n(ModifierCompanion.a, 8, 0.0f, 2),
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
                        impl,
                        48,
                        0,
                        131068
                    )
                    impl.p(false)
                } else if (user.followStatus == FollowStatus.PENDING_APPROVAL) {
                    val impl = composer as ComposerImpl
                    impl.S(-1817633639)
                    // Again only the resource differs from the other status labels.
                    ButtonKt.b(
                        StringResources.I(impl, 2132017702),
                        androidx.compose.foundation.layout.a.n(ModifierCompanion.a, 8, 0.0f, 2),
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
                        impl,
                        48,
                        0,
                        131068
                    )
                    impl.p(false)
                } else {
                    val impl = composer as ComposerImpl
                    // An unknown status still makes the S and p(false) calls with a key of its
                    // own, so the sequence of calls matches the other branches.
                    impl.S(-1817633464)
                    impl.p(false)
                }
            }
            1 -> {
                // Same skip check as variant 0; returning here happens before the follower count
                // is read.
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.x()) {
                        impl.L()
                        return
                    }
                }
                // The count is shown with plain toString, so 12345 appears as 12345, with no
                // grouping or abbreviation.
                val count = user.numberOfFollowers.toString()
                // The typography is read once here and supplies two styles: h for the count and n
                // for the label below.
                val typographyLocal = TypographyHolder.a
                ButtonKt.b(
                    count,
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
                    ((composer as ComposerImpl).k(typographyLocal) as Typography).h,
                    composer,
                    0,
                    0,
                    65534
                )
                // A spacer separates the count from its label.
                SpacerComposable.b(androidx.compose.foundation.layout.c_2.m(ModifierCompanion.a, 4), composer)
                val colorSchemeLocal = ColorSchemeHolder.a
                val impl = composer as ComposerImpl
                // Only the label takes a color from the color scheme; the count call passes 0L in
                // the same argument slot.
                val labelColor = (impl.k(colorSchemeLocal) as ColorScheme).f
                // The label resource is the only difference between this label and the followees
                // label.
                ButtonKt.b(
                    StringResources.I(composer, 2132017452),
                    null,
                    labelColor,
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
                    (impl.k(typographyLocal) as Typography).n,
                    composer,
                    0,
                    0,
                    65530
                )
            }
            else -> {
                // Every variant other than 0 and 1 lands here, including values such as 2 or -1;
                // the skip check matches the other branches.
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.x()) {
                        impl.L()
                        return
                    }
                }
                // numberOfFollowees replaces numberOfFollowers; the calls below mirror the
                // followers branch one for one.
                val count = user.numberOfFollowees.toString()
                val typographyLocal = TypographyHolder.a
                ButtonKt.b(
                    count,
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
                    ((composer as ComposerImpl).k(typographyLocal) as Typography).h,
                    composer,
                    0,
                    0,
                    65534
                )
                SpacerComposable.b(androidx.compose.foundation.layout.c_2.m(ModifierCompanion.a, 4), composer)
                val colorSchemeLocal = ColorSchemeHolder.a
                val impl = composer as ComposerImpl
                val labelColor = (impl.k(colorSchemeLocal) as ColorScheme).f
                // Only the resource differs from the followers label, so the two count layouts
                // stay in step only if both are edited together.
                ButtonKt.b(
                    StringResources.I(composer, 2132017453),
                    null,
                    labelColor,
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
                    (impl.k(typographyLocal) as Typography).n,
                    composer,
                    0,
                    0,
                    65530
                )
            }
        }
    }
}
