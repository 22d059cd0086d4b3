/*
 * Puts four behaviours behind one single-argument function, chosen by branch. Branch 0 accepts or
 * redirects a proposed target, 1 places children, 2 draws a box and check path, and any other
 * value registers sheet actions. Every constructor fills the same six Any? fields, so what a field
 * means depends on the branch. The second constructor fixes branch 0 and the third fixes branch 3,
 * so branches 1 and 2 come only from the first. invoke casts the fields back to the types its
 * branch expects, so a mismatched constructor fails only when invoked.
 */
package swipeable

import android.graphics.Path
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import app.details.StateAction
import syrovo.RestoreFactory
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u0.i3_2

/** Lambda shared by several call sites; [branch] selects the behaviour. */
class SwipeableLambda : Lambda<Any?>, (Any?) -> Any? {

    val branch: Int
    val state: Any?
    val anchorCoerced: Any?
    val basicTooltipState: Any?
    val sheetState: Any?
    val key: Any?
    val density: Any?

    constructor(
        state: Any?,
        anchorCoerced: Any?,
        basicTooltipState: Any?,
        sheetState: Any?,
        key: Any?,
        density: Any?,
        branch: Int,
    ) : super(1) {
        // In this form each argument goes to the field of the same name, and branch is kept as
        // given.
        this.branch = branch
        this.state = state
        this.anchorCoerced = anchorCoerced
        this.basicTooltipState = basicTooltipState
        this.sheetState = sheetState
        this.key = key
        this.density = density
    }

    constructor(
        key: Ref.ObjectRef<*>,
        progress: CoroutineScope,
        offsetAnimatable: Function2<*, *, *>,
        it: Ref.ObjectRef<*>,
        flow: MutableFloatState,
        anchor: MutableState<*>,
    ) : super(1) {
        // Branch 0 layout: state holds the draggable-state ref, basicTooltipState the launch scope
        // and sheetState the accept predicate. anchorCoerced holds the sheet ref, key the last
        // offset and density the last direction.
        branch = 0
        this.state = key
        this.basicTooltipState = progress
        this.sheetState = offsetAnimatable
        this.anchorCoerced = it
        this.key = flow
        this.density = anchor
    }

    constructor(
        basicTooltipState: i3_2,
        text: String,
        heightPx: String,
        offsetPx: String,
        offsetAnimatable: Function0<*>,
        progress: CoroutineScope,
    ) : super(1) {
        // Branch 3 layout: state holds the sheet, and anchorCoerced, sheetState and key hold the
        // three action labels. density holds the dismiss callback and basicTooltipState the scope.
        this.branch = 3
        this.state = basicTooltipState
        this.anchorCoerced = text
        this.sheetState = heightPx
        this.key = offsetPx
        this.density = offsetAnimatable
        this.basicTooltipState = progress
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(tp: Any?): Any? {
        when (branch) {
            0 -> {
                val draggableState = (state as Ref.ObjectRef<*>).element as SwipeableState?
                    ?: throw UninitializedPropertyAccessException("lateinit property draggableState has not been initialized")
                val offset = draggableState.requireOffset()
                val lastOffset = key as MutableFloatState
                val previousOffset = lastOffset.floatValue
                val direction = density as MutableState<Boolean?>
                // Keeps the last known drag direction while the offset does not move
                val searchUpwards: Boolean? = if (previousOffset == offset) {
                    direction.value
                } else {
                    // True when the offset grew since the last call. For example, 300 then 350
                    // gives true, so the search below scores only anchors at or above 350.
                    lastOffset.floatValue < offset
                }
                // Both values are written before the anchor check, so every call, accepted or not,
                // updates the history used for the next direction.
                direction.value = searchUpwards
                lastOffset.floatValue = offset
                // A tp that is not a key of the anchor map is refused. The state is sent instead
                // to the nearest anchor in the recorded direction, or the nearest overall when no
                // direction has been seen yet.
                if (!draggableState.anchors().anchors.containsKey(tp)) {
                    val target = if (searchUpwards != null) {
                        draggableState.anchors().closestAnchorInDirection(offset, searchUpwards)
                    } else {
                        draggableState.anchors().closestAnchor(offset)
                    }
                    // Both searches return null only for an empty anchor map, and then nothing is
                    // launched.
                    if (target != null) {
                        (basicTooltipState as CoroutineScope).launch {
                            draggableState.animateToCurrentOffset(target)
                        }
                    }
                    // launch does not wait, so false returns while the animation may still be
                    // running.
                    return false
                }
                // Reached only for a real anchor. The sheet ref must be set by now, and the stored
                // predicate decides the result from the sheet and tp.
                val sheet = (anchorCoerced as Ref.ObjectRef<*>).element
                    ?: throw UninitializedPropertyAccessException("lateinit property state has not been initialized")
                return (sheetState as Function2<Any?, Any?, Boolean>).invoke(sheet, tp)
            }

            1 -> {
                // Places every measured child with the captured alignment
                var index = 0
                val placementScope = tp as i1.W_2
                // The array and the anchorCoerced list are walked in step by index, so the list
                // needs at least as many entries as the array.
                val placeables = state as Array<Placeable?>
                for (placeable in placeables) {
                    placeable as Placeable
                    // The two IntRef elements are read at call time, so any change made after
                    // construction is used.
                    Y.u_2.b(
                        placementScope,
                        placeable,
                        (anchorCoerced as List<*>)[index] as i1.I_2,
                        (basicTooltipState as i1.L_2).layoutDirection,
                        (sheetState as Ref.IntRef).element,
                        (key as Ref.IntRef).element,
                        (density as Y.w_2).a_2,
                    )
                    index++
                }
                return Unit
            }

            2 -> {
                // Draws the rounded box and the partially drawn check path
                val drawScope = tp as U0.e_2
                // The stroke width is rounded down to a whole value, and half of it insets the
                // border below.
                val strokeWidth = floor(drawScope.A(u0.p0.c))
                val boxColor = ((state as State<*>).value as S0.x_2).a
                val borderColor = ((anchorCoerced as State<*>).value as S0.x_2).a
                val radius = drawScope.A(u0.p0.d)
                val halfStroke = strokeWidth / 2.0f
                val borderStroke = U0.i_2(strokeWidth, 0.0f, 0, 0, 30)
                val boxWidth = R0.f_2.d(drawScope.d())
                val sameColors = S0.x_2.c(boxColor, borderColor)
                val fill = U0.h_2.a
                // Matching colours need only one fill at the origin, boxWidth wide. Otherwise the
                // fill is inset by a whole stroke and the border by half a stroke. For example,
                // boxWidth 20 and strokeWidth 2 give a 16-wide fill at (2, 2) and an 18-wide
                // border at (1, 1).
                if (sameColors) {
                    U0.e_2.G(drawScope, boxColor, 0L, i4.s_2.i(boxWidth, boxWidth), Za.d_2.F(radius, radius), fill, 226)
                } else {
                    val innerTopLeft = android.support.v4.media.session.b_2.e(strokeWidth, strokeWidth)
                    val innerWidth = boxWidth - 2 * strokeWidth
                    val innerSize = i4.s_2.i(innerWidth, innerWidth)
                    // Clamped at zero so that a stroke wider than the corner radius cannot give a
                    // negative radius.
                    val innerRadius = max(0.0f, radius - strokeWidth)
                    U0.e_2.G(drawScope, boxColor, innerTopLeft, innerSize, Za.d_2.F(innerRadius, innerRadius), fill, 224)
                    val borderTopLeft = android.support.v4.media.session.b_2.e(halfStroke, halfStroke)
                    val borderWidth = boxWidth - strokeWidth
                    val borderSize = i4.s_2.i(borderWidth, borderWidth)
                    val borderRadius = radius - halfStroke
                    U0.e_2.G(drawScope, borderColor, borderTopLeft, borderSize, Za.d_2.F(borderRadius, borderRadius), borderStroke, 224)
                }
                val checkColor = ((basicTooltipState as State<*>).value as S0.x_2).a
                val checkFraction = ((sheetState as S.x0_2).c0.value as Number).toFloat()
                val centerGravitation = ((key as S.x0_2).c0.value as Number).toFloat()
                val checkStroke = U0.i_2(strokeWidth, 0.0f, 2, 0, 26)
                val checkboxWidth = R0.f_2.d(drawScope.d())
                val crossX = c1.c_2.w(0.4f, 0.5f, centerGravitation)
                val crossY = c1.c_2.w(0.7f, 0.5f, centerGravitation)
                val leftY = c1.c_2.w(0.5f, 0.5f, centerGravitation)
                val rightY = c1.c_2.w(0.3f, 0.5f, centerGravitation)
                val cache = density as u0.k0_2
                (cache.a as S0.j_2).f()
                val checkPath = cache.a
                val androidCheckPath = checkPath as S0.j_2
                // The points are fractions of checkboxWidth, so with a width of 20 the path starts
                // at x 4 and ends at x 16.
                androidCheckPath.a.moveTo(0.2f * checkboxWidth, leftY * checkboxWidth)
                androidCheckPath.d(crossX * checkboxWidth, crossY * checkboxWidth)
                androidCheckPath.d(0.8f * checkboxWidth, checkboxWidth * rightY)
                val pathMeasure = cache.b
                // checkPath was already cast to S0.j_2 above, so this yields its
                // android.graphics.Path.
                val path: Path? = if (checkPath != null) {
                    if (checkPath !is S0.j_2) {
                        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                    }
                    checkPath.a
                } else {
                    null
                }
                // forceClosed is false, so the measured length covers only the two open segments
                // and no closing edge.
                pathMeasure.a.setPath(path, false)
                val pathToDraw = cache.c
                (pathToDraw as S0.j_2).f()
                // Takes the stretch from 0 to length × checkFraction into cache.c. A length of 30
                // and a fraction of 0.5 give 0 to 15, so the part kept always begins at the path's
                // first point.
                pathMeasure.a(0.0f, pathMeasure.a.length * checkFraction, pathToDraw)
                U0.e_2.t0(drawScope, cache.c, checkColor, 0.0f, checkStroke, 52)
                return Unit
            }

            else -> {
                // Registers the sheet's accessibility actions
                val receiver = tp as r1.v_2
                // The dismiss callback in density is wrapped with 8 and registered under r1.i_2.t
                // with the label in anchorCoerced, whatever the sheet's current value.
                val dismissAction = RestoreFactory(density as Function0<*>, 8)
                val config = receiver as r1.j_2
                config.d(r1.i_2.t, r1.a(anchorCoerced as String, dismissAction))
                val sheet = state as i3_2
                val current = sheet.b()
                val partiallyExpanded = u0.j3_2.PartiallyExpanded
                val scope = basicTooltipState as CoroutineScope
                // At most one more action is added. The StateAction is added when the sheet is
                // PartiallyExpanded. Otherwise the u0.L_2 action is added, but only when the
                // sheet's anchor map has a PartiallyExpanded key.
                if (current == partiallyExpanded) {
                    val expandAction = StateAction(sheet, scope, sheet, 23)
                    config.d(r1.i_2.r, r1.a(sheetState as String, expandAction))
                } else if ((sheet.c.h().a as Map<*, *>).containsKey(partiallyExpanded)) {
                    val partialExpandAction = u0.L_2(sheet, scope)
                    config.d(r1.i_2.s, r1.a(key as String, partialExpandAction))
                }
                return Unit
            }
        }
    }
}
