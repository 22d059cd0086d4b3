/*
 * Two-argument function with four behaviors chosen by T, each casting the five Any? captures to
 * types that only that case expects. Cases 0, 2 and 3 are composable bodies: they call L() to skip
 * when the changed flags and x() allow it, and otherwise emit content. Case 1 handles a transform
 * event. It may apply a pinch through U, launch a coroutine and pass the event on, then records
 * results into the Ref captures W, X and Y. A capture of the wrong type for the running case
 * throws ClassCastException.
 */
package K3

import app.feed.UserListContent
import app.feed.UserListScreenLambda
import app.map2.MapOverlayLambda
import app.map2.MapScaffoldContent
import com.belvotra.control.controlclub.UserListActivity
import com.belvotra.control.map.MapActivity
import kotlin.jvm.internal.Ref
import u0.T2_2
import y0.H_2
import y0.Y_2

public class k(
    @JvmField val U: Any?,
    @JvmField val V: Any?,
    @JvmField val W: Any?,
    @JvmField val X: Any?,
    @JvmField val Y: Any?,
    @JvmField val T: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?): Any? = when (T) {
        0 -> {
            val composer = a as y0.m_2
            // The body is skipped only when the low two bits of the flags equal 2 and x() is true;
            // for example flags 6 gives 6 and 3 = 2, so the body is skipped, while flags 3 gives 3
            // and runs it.
            if (((b as Number).toInt() and 3) == 2 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                val impl = composer as y0.p_2
                val entry = U as I3.j_2
                val entryChanged = impl.h(entry)
                val viewModel = V as p_2
                val changed = entryChanged or impl.f(viewModel)
                var listener = impl.G()
                // The listener is rebuilt only when entry or viewModel changed, or when the slot
                // still holds the marker y0.l_2.a; otherwise the stored one from G() is reused. b0
                // stores a new one for later passes.
                if (changed || listener === y0.l_2.a) {
                    val stateList = X as J0.u_2
                    listener = A9.v_2(stateList, entry, viewModel, 4)
                    impl.b0(listener)
                }
                H_2.b(entry, listener as Function1<Any?, Any?>, impl)
                val holder = Y as o_2
                val content = G0.b_2.c(-497631156, A9.i_2(holder, 5, entry), impl)
                q4.f_2.g(entry, W as I0.i_2, content, impl, 384)
            }
            Unit
        }
        1 -> {
            val transformEvent = a as e1.i_2
            val isScroll = b as Boolean
            val panValue = transformEvent.a
            if (isScroll) {
                val pointerCount = r5.a.p(transformEvent, true)
                var pinchScale = r5.a.p(transformEvent, false)
                // The scale is the ratio of the two r5.a.p results, or 1.0 when either is zero,
                // which avoids dividing by zero; for example 120 and 100 give 1.2.
                pinchScale = if (pointerCount == 0.0f || pinchScale == 0.0f) 1.0f else pointerCount / pinchScale
                val c = r5.a.r(transformEvent)
                // The gesture is treated as a pinch when the scale differs from 1 or R0.c_2.c
                // reports that c differs from 0L.
                val isPinch = pinchScale != 1.0f || !R0.c_2.c(c, 0L)
                if (isPinch) {
                    val scaleSum = r5.a.o(transformEvent, true)
                    val rFirst = ((panValue as List<*>)[0] as e1.r_2).b
                    val pinchOffset = R0.c_2(c)
                    // U decides whether the pinch is taken. Only when it returns true is the event
                    // passed to the zoomable library's a, and the coroutine with Na.x_2 starts
                    // only if j0 is also set.
                    val result = (U as A9.p_2).invoke(pinchOffset, pinchScale) as Boolean
                    if (result) {
                        val composerObj = (V as C1.c_2).U as Na.C_2
                        if (composerObj.j0) {
                            val j = composerObj.A0()
                            val cObj = (V as C1.c_2).U as Na.C_2
                            app.coroutine.D_2.m(j, null, null, Na.x_2(cObj, c, pinchScale, scaleSum, rFirst, null), 3)
                        }
                        net.engawapg.lib.zoomable.a.a(transformEvent)
                    }
                }
                (W as Ref.BooleanRef).element = true
            }
            // X records that the event carried more than one element, and Y then receives the
            // first element.
            if ((panValue as List<*>).size > 1) {
                (X as Ref.BooleanRef).element = true
            }
            val first = (panValue as List<*>)[0]
            (Y as Ref.ObjectRef<Any?>).element = first
            Unit
        }
        2 -> {
            val composer = a as y0.m_2
            // This case masks with 0xb rather than 3; for example flags 10 give 10 and 11 = 10,
            // which is not 2, so the content is emitted.
            if (((b as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                val activity = U as UserListActivity
                val selected = G0.b_2.b(composer, 1190922792, UserListScreenLambda(activity, 2))
                val isLoadingFlow = X as Y_2
                val errorMessageFlow = Y as Y_2
                val activity1 = U as UserListActivity
                val listState = V as Z.A_2
                val queryValue = W as String
                // The user list content gets the activity, list state, query text and both flows,
                // while the other slots of T2_2.a get null or zero values.
                T2_2.a(null, selected, null, null, null, 0, 0L, 0L, null,
                    G0.b_2.b(composer, 1565055229, UserListContent(activity1, listState, queryValue, isLoadingFlow, errorMessageFlow, 0)),
                    composer, 805306416, 509)
            }
            Unit
        }
        else -> {
            val composer = a as y0.m_2
            if (((b as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                val sheetState = W as X9.O_2
                val activity = V as MapActivity
                val isLoadingFlow = X as Y_2
                val errorMessageFlow = Y as Y_2
                val content = G0.b_2.b(composer, 47044511, MapScaffoldContent(activity, sheetState, isLoadingFlow, errorMessageFlow, 0))
                val overlay = G0.b_2.b(composer, -83212265, MapOverlayLambda(activity, 0))
                // content and exclusionComposable come from the same MapScaffoldContent captures
                // and differ only in the last argument, 0 versus 1.
                val exclusionComposable = G0.b_2.b(composer, -1337983993, MapScaffoldContent(activity, sheetState, isLoadingFlow, errorMessageFlow, 1))
                r5.b_2.a(U as X9.M_2, content, null, Float.NaN, null, 0L, 0L, 0.0f, 0.0f, overlay, false, null, null, 0L, 0L,
                    exclusionComposable, composer, 805309488, 196608)
            }
            Unit
        }
    }
}
