package app.ui.screens

import S.g0_2
import y0.*
import T.B0_2
import V.C0_2
import V.G0_2
import V.i1_2
import Y.F0_2
import Y.o0
import Y.x0_2
import club.ClubReactionsTopBar
import club.ClubUserPostsContent
import club.ClubUserPostsTopBar
import com.belvotra.control.authentication.LoginActivity
import com.belvotra.control.syrovo.SyroVoActivity
import com.belvotra.control.controlclub.ClubReactionsActivity
import com.belvotra.control.controlclub.ClubUserPostsActivity
import com.belvotra.control.profile.ImageViewerActivity
import com.belvotra.control.profile.ProfileActivity
import com.belvotra.control.runlist.MainActivity
import syrovo.SyroVoContent
import compare.CompareRoutesTopBar
import drawing.DrawLambda
import home.HomeComposables
import java.util.Arrays
import kotlin.jvm.internal.Ref
import l1.b0_2
import l1.k0_2
import login.LoginSnackbarHost
import login.LoginTopBar
import profile.ProfileActivityContent
import profile.ProfileComposables
import references.BoundPropertyReference
import u0.K3_2
import u0.O2_2
import u0.S_2
import u0.T2_2
import u0.m1
import u0.y2_2
import y0.Y_2

/**
 * One body serves many lambdas. caseIndex picks the branch, capturedArg0 to capturedArg2 are that
 * lambda's captures, and p1 and p2 are its call arguments. Every cast must match what its branch
 * expects, or the call throws. Any caseIndex outside 1 to 15 runs the else branch. UNCHECKED_CAST
 * covers the Function2 casts, whose type arguments can't be checked at run time.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
private fun screenContentLambda3LibraryRoles(caseIndex: Int, capturedArg0: Any?, capturedArg1: Any?, capturedArg2: Any?, p1: Any?, p2: Any?): Any? =
        when (caseIndex) {
            1 -> {
                val composer = p1 as y0.m_2
                // When p2's two low bits equal 2 and composerImpl.x() is true, the branch calls
                // L() and returns Unit without running its body. Any other p2 runs the body.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Copying every element passes the captured array's format arguments in full.
                val capturedFormatArgs = capturedArg2 as Array<Any?>
                val formatArgs = Arrays.copyOf(capturedFormatArgs, capturedFormatArgs.size)
                // capturedArg1 is passed before capturedArg0, so swapping the captures where the
                // lambda is built swaps the two strings.
                G1.a.c(capturedArg1 as String, capturedArg0 as String, composer, formatArgs)
                Unit
            }
            2 -> {
                // Only p1 is used. p2 is still cast to Number, so a non-number there throws even
                // though its value is dropped.
                val floatValue = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val target = capturedArg2 as I3.j_2
                val animatable = capturedArg0 as g0_2
                // The block is launched in the captured scope, so the animation runs outside
                // composition.
                val block = K3.x_2(floatValue, animatable, target, null)
                // The block is built before the launch, so it holds the floatValue of this call,
                // not a later one.
                wa.D_2.m(capturedArg1 as wa.y_2, null, null, block, 3)
                Unit
            }
            3 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val scope = capturedArg2 as i1_2
                val target = capturedArg1 as U.b_2
                val content = G0.b_2.c(1156688164, ComposableBody(scope, 6, target), composer)
                U.p_2.a(target, capturedArg0 as L0.q_2, content, composer, 384)
                Unit
            }
            4 -> {
                val floatValue = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                // The same Ref.FloatRef stays captured across calls, so the update at the end of
                // this branch is what the next call subtracts from.
                val previous = capturedArg1 as Ref.FloatRef
                // The delta is measured from the last consumed position, not the last raw value.
                val delta = floatValue - previous.element
                val scrollLogic = capturedArg0 as G0_2
                val offset = scrollLogic.g(scrollLogic.c(delta))
                // current is read from capturedArg2 on every call, not once when the lambda is
                // built.
                val current = (capturedArg2 as C0_2).a
                val consumed = scrollLogic.c(scrollLogic.f(G0_2.a(current, current.h, offset, 1)))
                // previous advances only by what was consumed, so any unconsumed part is included
                // again in the next delta.
                previous.element += consumed
                Unit
            }
            5 -> {
                val density = p1 as H1.b_2
                val constraints = (p2 as H1.a).a
                // An unbounded width would make the column count meaningless, so an infinite max
                // width is rejected.
                if (H1.a.h(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                // Padding is resolved with a fixed H1.k.Ltr, the same direction the arrangement
                // gets below, so a right-to-left layout doesn't change these sums.
                val layoutDirection = H1.k.Ltr
                val padding = capturedArg1 as x0_2
                val startPadding = androidx.compose.foundation.layout.a.f(padding, layoutDirection)
                val horizontalPadding = androidx.compose.foundation.layout.a.e(padding, layoutDirection) + startPadding
                val availableWidth = H1.a.h(constraints) - density.Q(horizontalPadding)
                val arrangement = capturedArg2 as Y.i_2
                val spacing = density.Q(arrangement.a())
                // Example: width 1000, spacing 16, minimum cell 150 gives (1000+16)/(150+16) = 6
                // columns; max(...,1) keeps at least one column when the width is smaller than one
                // cell.
                val columnCount = Math.max(
                    (availableWidth + spacing) / (density.Q((capturedArg0 as a0.a).a) + spacing), 1
                )
                // Continuing the example: 1000 - 5*16 = 920 px for the cells, so each cell is 153
                // px with a remainder of 2.
                val cellsWidth = availableWidth - (columnCount - 1) * spacing
                val cellWidth = cellsWidth / columnCount
                val remainder = cellsWidth % columnCount
                val list = ArrayList<Int>(columnCount)
                for (index in 0 until columnCount) {
                    // остаток ширины раздаётся первым колонкам по одному пикселю
                    list.add((if (index < remainder) 1 else 0) + cellWidth)
                }
                // The sizes add up exactly to cellsWidth. In the example, 2 × 154 + 4 × 153 = 920,
                // and with the 5 gaps of 16 that fills the full 1000.
                val sizes = list.toIntArray()
                val positions = IntArray(sizes.size)
                // Positions are filled in place by the arrangement from the sizes just computed,
                // always left to right.
                arrangement.c(density, availableWidth, sizes, H1.k.Ltr, positions)
                // This is the only branch whose result isn't Unit. It returns what a0.t_2 builds
                // from sizes and positions.
                a0.t_2(sizes, positions)
            }
            6 -> {
                val composer = p1 as y0.m_2
                // Cases 6 to 9, 14, 15 and the else branch test p2 with 0xb, which also takes bit
                // 3 into account, while the other cases use 3. Keep each mask with its body.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val activity = capturedArg1 as LoginActivity
                val topBar = G0.b_2.b(composer, 1949746157, LoginTopBar(activity, 1))
                val snackbarHostState = capturedArg0 as K3_2
                val snackbarHost = G0.b_2.b(composer, -2099413265, LoginSnackbarHost(snackbarHostState, 0))
                val state = capturedArg2 as Y_2
                T2_2.a(
                    null, topBar, null, snackbarHost, null, 0, 0L, 0L, null,
                    G0.b_2.b(composer, -371233480, ComposableBody(activity, 9, state)), composer, 805309488, 501
                )
                Unit
            }
            7 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The sheet peek height is fixed at 160 for the compare screen, while the share
                // screen uses 200.
                val peekHeight = 160f
                // Both SyroVoContent calls share state and activity. The trailing 0 or 1 is the
                // only difference between the sheet content and the main content.
                val state = capturedArg2 as Y_2
                val activity = capturedArg0 as SyroVoActivity
                val sheetContent = G0.b_2.b(composer, 2117818961, SyroVoContent(state, activity, 0))
                val topBar = G0.b_2.b(composer, 535407450, CompareRoutesTopBar(activity, 1))
                val content = G0.b_2.b(composer, -403901125, SyroVoContent(state, activity, 1))
                O2_2.b(
                    sheetContent, null, capturedArg1 as S_2, peekHeight, 0.0f, null, 0L, 0L, 0.0f, 0.0f, null, false,
                    topBar, null, 0L, 0L, content, composer, 3078, 1573248, 61426
                )
                Unit
            }
            8 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val activity = capturedArg1 as ClubReactionsActivity
                val topBar = G0.b_2.b(composer, -2006020352, ClubReactionsTopBar(activity, 1))
                val state = capturedArg2 as Y_2
                val text = capturedArg0 as String
                T2_2.a(
                    null, topBar, null, null, null, 0, 0L, 0L, null,
                    G0.b_2.b(composer, 433756053, ShareMapBody(6, text, activity, state)), composer, 805306416, 509
                )
                Unit
            }
            9 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val activity = capturedArg1 as ClubUserPostsActivity
                val topBar = G0.b_2.b(composer, -1821615296, ClubUserPostsTopBar(activity, 1))
                val state = capturedArg2 as Y_2
                val listState = capturedArg0 as Z.A_2
                T2_2.a(
                    null, topBar, null, null, null, 0, 0L, 0L, null,
                    G0.b_2.b(composer, 618161109, ClubUserPostsContent(state, activity, listState)), composer,
                    805306416, 509
                )
                Unit
            }
            10 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The captures arrive out of call order: owner is capturedArg1, the b0_2 value is
                // capturedArg0 and content is capturedArg2, and k0_2.a takes them as owner, b0_2,
                // content.
                val owner = capturedArg1 as l1.u_2
                val content = capturedArg2 as G0.a
                k0_2.a(owner, capturedArg0 as b0_2, content, composer, 0)
                Unit
            }
            11 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val verticalPadding = m1.d
                val columnModifier = Q4.e_2.F(
                    androidx.compose.foundation.layout.a.r(
                        androidx.compose.foundation.layout.a.n(capturedArg1 as L0.q_2, 0.0f, verticalPadding, 1),
                        o0.Max
                    ),
                    capturedArg0 as B0_2, false, 14
                )
                // The column gets its measure policy from the composer before the node is opened.
                val measurePolicy = Y.B_2.a(Y.o_2.c, L0.b_2.m, composer, 0)
                // узел раскладки собирается вручную: политика, локальные значения, ключ и модификатор
                val composerImpl = composer as y0.p_2
                val compoundKeyHash = composerImpl.P_3
                val localMap = composerImpl.m()
                val materializedModifier = L0.a.d(columnModifier, composer)
                val nodeConstructor = k1.j_2.b
                // Node order matters: start the node, then either create it (when inserting) or
                // reuse it, then set the policy, locals, key and modifier, then emit the children,
                // then close.
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.e0()
                }
                y0.d_2.O(measurePolicy, k1.j_2.f, composer)
                y0.d_2.O(localMap, k1.j_2.e, composer)
                val setKeyHash = k1.j_2.g
                // The compound key hash is written only on first insertion or when it differs from
                // the stored one, avoiding redundant updates.
                if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
                    A1.j_2.z(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                }
                // The modifier is set after the policy, the locals and the key hash, and just
                // before the children run, the same order cases 12 and 13 use.
                y0.d_2.O(materializedModifier, k1.j_2.d, composer)
                (capturedArg2 as G0.a).invoke(Y.E_2.a, composer, 6)
                // This closes the node opened above; skipping it would unbalance the composer's
                // groups.
                composerImpl.p(true)
                Unit
            }
            12 -> {
                val composer = p1 as y0.m_2
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Start and end padding are applied only for slots that are present; a null
                // capturedArg1 or capturedArg0 leaves that side at zero.
                val boxModifier = androidx.compose.foundation.layout.a.p(
                    F0_2.a.b(modifier, 1.0f, true),
                    if (capturedArg1 != null) m1.c else 0f, 0.0f,
                    if (capturedArg0 != null) m1.c else 0f, 0.0f, 10
                )
                val measurePolicy = Y.u_2.e(alignment, false)
                val composerImpl = composer as y0.p_2
                val compoundKeyHash = composerImpl.P_3
                val localMap = composerImpl.m()
                val materializedModifier = L0.a.d(boxModifier, composer)
                val nodeConstructor = k1.j_2.b
                // This follows the same call order as case 11: V(), then l() when O is true or
                // e0() otherwise, then the policy, locals, key hash and modifier, then the
                // content, then p(true). Keep the three cases in step.
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.e0()
                }
                y0.d_2.O(measurePolicy, k1.j_2.f, composer)
                y0.d_2.O(localMap, k1.j_2.e, composer)
                val setKeyHash = k1.j_2.g
                if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
                    A1.j_2.z(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                }
                y0.d_2.O(materializedModifier, k1.j_2.d, composer)
                (capturedArg2 as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                // Unlike case 11, the content here gets only the composer and 0. p(true) must
                // still follow it.
                composerImpl.p(true)
                Unit
            }
            13 -> {
                val composer = p1 as y0.m_2
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val containerModifier = androidx.compose.ui.layout.a.c(modifier, "Container")
                val stateClass = Y_2::class.java
                val state = capturedArg2 as Y_2
                // The state is read through a property reference, so the draw lambda reads the
                // current value at draw time instead of capturing it once.
                val valueReference = BoundPropertyReference(
                    0, 8, stateClass, state, "value", "getValue()Ljava/lang/Object;"
                )
                val defaultSize = y2_2.a_2
                val padding = capturedArg1 as x0_2
                val drawModifier = androidx.compose.ui.draw.a.c(containerModifier, DrawLambda(valueReference, 6, padding))
                // Unlike branch 12, this box policy passes true for its second flag.
                val measurePolicy = Y.u_2.e(alignment, true)
                val composerImpl = composer as y0.p_2
                val compoundKeyHash = composerImpl.P_3
                val localMap = composerImpl.m()
                val materializedModifier = L0.a.d(drawModifier, composer)
                val nodeConstructor = k1.j_2.b
                // This is the same node sequence as cases 11 and 12. Only the modifier, the policy
                // flag and the capture that supplies the content differ.
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.e0()
                }
                y0.d_2.O(measurePolicy, k1.j_2.f, composer)
                y0.d_2.O(localMap, k1.j_2.e, composer)
                val setKeyHash = k1.j_2.g
                if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
                    A1.j_2.z(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                }
                y0.d_2.O(materializedModifier, k1.j_2.d, composer)
                (capturedArg0 as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                composerImpl.p(true)
                Unit
            }
            14 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // first is capturedArg1 and second is capturedArg0, and ShareMapBody receives them
                // in that order, before the activity.
                val first = capturedArg1 as String
                val second = capturedArg0 as String
                val activity = capturedArg2 as ImageViewerActivity
                T2_2.a(
                    null, null, null, null, null, 0, 0L, 0L, null,
                    G0.b_2.b(composer, -854732219, ShareMapBody(first, second, activity, 11)), composer, 805306368, 511
                )
                Unit
            }
            15 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The title content is a shared static composable, not one built per call.
                val titleContent = ProfileComposables.titleContent
                val activity = capturedArg1 as ProfileActivity
                val activityContent = G0.b_2.b(composer, -509996612, ProfileActivityContent(activity, 0))
                // capturedArg2 and capturedArg0 are both Y_2. ShareMapBody takes capturedArg0
                // before the activity and capturedArg2 after it, so a swap at the call site would
                // go unnoticed by the casts.
                val state = capturedArg2 as Y_2
                val otherState = capturedArg0 as Y_2
                u0.t_2.b(
                    titleContent, null, activityContent,
                    G0.b_2.b(composer, 1251830245, ShareMapBody(12, otherState, activity, state)), 0.0f, null, null,
                    composer, 3462, 242
                )
                Unit
            }
            else -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val text = capturedArg0 as String
                val activity = capturedArg1 as MainActivity
                val action = capturedArg2 as Function0<*>
                // The click action captures the activity, the text and the callback, so each call
                // builds a new handler.
                O2_2.q(
                    ActionLambda(activity, text, action, 26), null, false, null, null, null, null, null, null,
                    HomeComposables.iconContent, composer, 805306368, 510
                )
                Unit
            }
        }
