/*
 * Lays out a run card as a column with three parts: an image box holding the thumbnail, an
 * optional pace badge and an icon button; a row of coloured tag markers; and a text column with
 * title, subtitle and footer. Each of the five layout nodes follows the same sequence on
 * composerImpl. First V(), then l(constructor) when O is true or e0() otherwise, then d_2.O for
 * measure policy and locals, A1.j_2.z for the key when needed, and d_2.O for the modifier. Each
 * node is ended with p(true). The icon button's content is a MenuButtonContent that receives every
 * field of this class.
 */
package app.mainscreen

import y0.*
import S0.*
import u0.*
import Y.C0_2
import androidx.compose.material3.IconButtonColors
import androidx.compose.ui.graphics.Color
import app.components.RunComponents
import app.menu.MenuButtonContent
import app.profile.StateSetterLambda
import app.runlist.RunListItemComposables
import u0.O2_2
import u0.p4_2
import u0.q0
import u0.t0_2
import u0.w4_2
import u0.y4_2

class ElevatedCardContent(
    @JvmField val kind: Int,
    @JvmField val onClick: () -> Unit,
    @JvmField val onDeleteItem: () -> Unit,
    @JvmField val showMenu: androidx.compose.runtime.MutableState<Boolean>,
    @JvmField val onFavoriteClick: () -> Unit,
    @JvmField val cardState: RunListItemModel,
    @JvmField val enabled: Boolean
) : Function3<Y.D_2, y0.m_2, Int, Unit> {
        override fun invoke(scope: Y.D_2, composer: y0.m_2, changed: Int) {
            // Only when changed masked with 0x51 equals 16 (for example changed 16 or 18) is x()
            // consulted. Otherwise the whole card is built.
            if ((changed and 0x51) == 16 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                // outer column
                val top = Y.o_2.c
                val start = L0.b_2.m
                // The policy, the key P_3 and the locals are all read before V() and are then
                // written once the node step has run.
                val columnPolicy = Y.B_2.a(top, start, composer, 0)
                val composerImpl = composer as y0.p_2
                val columnKey = composerImpl.P_3
                val columnLocals = composerImpl.m()
                val modifier = L0.n_2.a
                val columnModifier = L0.a.d(modifier, composer)
                val constructor = k1.j_2.b
                composerImpl.V()
                // Exactly one of l(constructor) or e0() runs, chosen by O, before the d_2.O calls
                // attach policy, locals and modifier.
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = k1.j_2.f
                y0.d_2.O(columnPolicy, setMeasurePolicy, composer)
                val setLocals = k1.j_2.e
                y0.d_2.O(columnLocals, setLocals, composer)
                val setKeyHash = k1.j_2.g
                // A1.j_2.z runs when O is true or when G() differs from columnKey. With O false
                // and a matching value it is skipped.
                if (composerImpl.O || composerImpl.G() != columnKey) {
                    A1.j_2.z(columnKey, composerImpl, columnKey, setKeyHash)
                }
                val setModifier = k1.j_2.d
                y0.d_2.O(columnModifier, setModifier, composer)

                // image box
                val squareModifier = androidx.compose.foundation.layout.a.d(
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                    1.0f
                )
                // The same 12f is the clip-shape argument here, the first argument of a.n for both
                // the tag row and the text column, and the last a.p value of the text column.
                // Changing it therefore affects all of these together.
                val padding = 12f
                val clippedModifier = c1.c_2.l(squareModifier, f0.f_2.b(padding))
                val topStart = L0.b_2.a
                val boxPolicy = Y.u_2.e(topStart, false)
                val boxKey = composerImpl.P_3
                val boxLocals = composerImpl.m()
                val boxModifier = L0.a.d(clippedModifier, composer)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                y0.d_2.O(boxPolicy, setMeasurePolicy, composer)
                y0.d_2.O(boxLocals, setLocals, composer)
                if (composerImpl.O || composerImpl.G() != boxKey) {
                    A1.j_2.z(boxKey, composerImpl, boxKey, setKeyHash)
                }
                y0.d_2.O(boxModifier, setModifier, composer)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val item = cardState
                val thumbnailModifier = boxScope.a(modifier)
                RunListItemComposables.thumbnail(item.thumbnailPath, thumbnailModifier, composer, 0)

                // pace badge
                composerImpl.S(1424502859)
                // Distance, pace and pace colour must all be non-null. If any is missing, no badge
                // node is created, but the S(1424502859) call and the p(false) after this block
                // still run.
                if (item.courseDistance != null && item.coursePace != null) {
                    val coursePaceColor = item.coursePaceColor
                    if (coursePaceColor != null) {
                        val badgeModifier = androidx.compose.foundation.layout.a.l(boxScope.b(modifier, L0.b_2.i), 4f)
                        val badgePolicy = Y.u_2.e(topStart, false)
                        val badgeKey = composerImpl.P_3
                        val badgeLocals = composerImpl.m()
                        val badgeNodeModifier = L0.a.d(badgeModifier, composer)
                        composerImpl.V()
                        if (composerImpl.O) {
                            composerImpl.l(constructor)
                        } else {
                            composerImpl.e0()
                        }
                        y0.d_2.O(badgePolicy, setMeasurePolicy, composer)
                        y0.d_2.O(badgeLocals, setLocals, composer)
                        if (composerImpl.O || composerImpl.G() != badgeKey) {
                            A1.j_2.z(badgeKey, composerImpl, badgeKey, setKeyHash)
                        }
                        y0.d_2.O(badgeNodeModifier, setModifier, composer)
                        val colorValue = coursePaceColor.a
                        RunComponents.paceBadge(item.courseDistance, item.coursePace, colorValue, composer, 0)
                        // This p(true) sits inside the null checks, so it runs exactly when the
                        // badge node was started.
                        composerImpl.p(true)
                    }
                }
                composerImpl.p(false)

                // menu button
                val menuButtonModifier = boxScope.b(modifier, L0.b_2.c)
                // The container colour comes from S0.x_2.f with 0.66f. The disabled container and
                // disabled content colours are both x_2.m, and each value goes through toULong
                // into Color.
                val containerColor = S0.x_2.b(0.66f, S0.x_2.f)
                val contentColor = S0.x_2.b
                val disabledColor = S0.x_2.m
                val buttonColors = IconButtonColors(
                    Color(containerColor.toULong()), Color(contentColor.toULong()),
                    Color(disabledColor.toULong()), Color(disabledColor.toULong())
                )
                val menuState = showMenu
                val stateChanged = composerImpl.f(menuState)
                var openMenu = composerImpl.G()
                // The StateSetterLambda (code 9) over showMenu is rebuilt only when f(menuState)
                // returns true or G() equals y0.l_2.a. Otherwise the value from G() is reused.
                if (stateChanged || openMenu == y0.l_2.a) {
                    openMenu = StateSetterLambda(menuState as androidx.compose.runtime.MutableState<Any?>, 9)
                    composerImpl.b0(openMenu)
                }
                val onMenuClick = openMenu as Function0<Unit>
                val deleteAction = onDeleteItem
                val favoriteAction = onFavoriteClick
                val clickAction = onClick
                // kind is forwarded unchanged as MenuButtonContent's first argument. This class
                // never branches on it.
                val changedFlags = kind
                val isEnabled = enabled
                O2_2.l(
                    onMenuClick,
                    menuButtonModifier,
                    false,
                    buttonColors,
                    null,
                    G0.b_2.b(
                        composer,
                        87629919,
                        MenuButtonContent(changedFlags, clickAction, deleteAction, menuState, favoriteAction, item, isEnabled)
                    ),
                    composer,
                    196608,
                    20
                )
                // This p(true) ends the image box after the thumbnail, the badge and the icon
                // button have all been placed in it.
                composerImpl.p(true)

                // tag markers
                val rowModifier = androidx.compose.foundation.layout.a.n(modifier, padding, 0.0f, 2)
                val spacing = 4f
                val paddedRowModifier = androidx.compose.foundation.layout.a.p(rowModifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                val rowPolicy = C0_2.b(Y.o_2.a, L0.b_2.j, composer, 0)
                val rowKey = composerImpl.P_3
                val rowLocals = composerImpl.m()
                val rowNodeModifier = L0.a.d(paddedRowModifier, composer)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                y0.d_2.O(rowPolicy, setMeasurePolicy, composer)
                y0.d_2.O(rowLocals, setLocals, composer)
                if (composerImpl.O || composerImpl.G() != rowKey) {
                    A1.j_2.z(rowKey, composerImpl, rowKey, setKeyHash)
                }
                y0.d_2.O(rowNodeModifier, setModifier, composer)
                composerImpl.S(-487230930)
                val tags = item.tags
                // Each tag yields one marker filled with tag.color and clipped with f0.f_2.a,
                // followed by a spacer. An empty tag list leaves the row with no children.
                for (tag in tags) {
                    val markerSize = 8f
                    Y.u_2.a(
                        androidx.compose.foundation.a.b(
                            c1.c_2.l(
                                androidx.compose.foundation.layout.c_2.f(
                                    androidx.compose.foundation.layout.c_2.q(
                                        androidx.compose.foundation.layout.c_2.a(modifier, 5f, markerSize),
                                        16f
                                    ),
                                    markerSize
                                ),
                                f0.f_2.a
                            ),
                            tag.color,
                            S0.P_2.a_2
                        ),
                        composer,
                        0
                    )
                    // A spacer follows every marker, including the last. It has size 2f when there
                    // are at most 7 tags and 0f when there are more, so 7 tags give seven 2f gaps
                    // and 8 tags give none.
                    Y.f_2.b(
                        androidx.compose.foundation.layout.c_2.q(modifier, if (tags.size > 7) 0f else 2f),
                        composer
                    )
                }
                // p(false) matches the S(-487230930) call made before the loop, and the p(true)
                // after it ends the row node.
                composerImpl.p(false)
                composerImpl.p(true)

                // text column
                val textModifier = androidx.compose.foundation.layout.a.p(
                    androidx.compose.foundation.layout.a.n(modifier, padding, 0.0f, 2),
                    0.0f,
                    8f,
                    0.0f,
                    padding,
                    5
                )
                // A second column, nested in the outer one with the same start alignment, holds
                // the three text lines.
                val textColumnPolicy = Y.B_2.a(Y.o_2.c, start, composer, 0)
                val textColumnKey = composerImpl.P_3
                val textColumnLocals = composerImpl.m()
                val textColumnModifier = L0.a.d(textModifier, composer)
                val textColumnConstructor = k1.j_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(textColumnConstructor)
                } else {
                    composerImpl.e0()
                }
                y0.d_2.O(textColumnPolicy, k1.j_2.f, composer)
                y0.d_2.O(textColumnLocals, k1.j_2.e, composer)
                val textColumnSetKeyHash = k1.j_2.g
                if (composerImpl.O || composerImpl.G() != textColumnKey) {
                    A1.j_2.z(textColumnKey, composerImpl, textColumnKey, textColumnSetKeyHash)
                }
                y0.d_2.O(textColumnModifier, k1.j_2.d, composer)
                val localTypography = y4_2.a
                // Title and subtitle use fields h and i of the w4_2 read through y4_2.a. Each read
                // goes through composerImpl.k.
                val titleStyle = (composerImpl.k(localTypography) as w4_2).h
                p4_2.b(item.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                    0, 0, 65534)
                val subtitleStyle = (composerImpl.k(localTypography) as w4_2).i
                p4_2.b(item.subTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle,
                    composer, 0, 0, 65534)
                // Separates the subtitle from the footer by the same 4f spacing used for the tag
                // row.
                Y.f_2.b(androidx.compose.foundation.layout.c_2.f(modifier, spacing), composer)
                // The footer style is typography field n with its colour replaced by field f of
                // the q0 read through t0_2.a.
                val detailsStyle = (composerImpl.k(localTypography) as w4_2).n.copy(
                    color = x_2((composerImpl.k(t0_2.a) as q0).f)
                )
                p4_2.b(item.footerTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, detailsStyle,
                    composer, 0, 0, 65534)
                // The method ends with two p(true) calls: the first for the text column and the
                // second for the outer column, matching the two V() calls still unanswered.
                composerImpl.p(true)
                composerImpl.p(true)
            }
        }
    }
