package app.ui.screens

import app.auth.AuthViewModel
import y0.*
import app.billing.PaywallPresenter
import app.database.RoutePoint
import app.onboarding.ui.OnboardingNavigation
import app.onboarding.ui.OnboardingNavigationState
import app.onboarding.ui.OnboardingState
import app.ui.buttons.ButtonContent
import app.ui.buttons.ClickLambda
import app.ui.common.DragTracker
import app.ui.common.ResourceString
import app.ui.error.ErrorState
import app.ui.theme.AppTheme
import com.belvotra.control.onboarding.OnboardingActivity
import kotlin.math.abs

/**
 * kind and data are plain constructor parameters, not properties, so an instance keeps neither
 * value.
 */
private class ScreenLambdaLibraryConstructors(kind: Int, data: Any?) {
    /**
     * Shorthand for the button branch: builds kind 5 around the given click target; the second
     * argument is ignored.
     */
    constructor(target: A1.k, unused: Int) : this(5, target)
}

@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
private fun screenLambdaLibraryRoles(kind: Int, data: Any?, p1: Any?, p2: Any?): Any? =
        when (kind) {
            3 -> {
                (data as D5.p_2).e(p1 as String, p2 as List<String>)
                return Unit
            }
            4 -> return F5.a(data as Function1<String, Any?>, p1 as String, p2 as String, null)
            5 -> {
                val composer = p1 as y0.m_2
                // The body is skipped only when the masked flags equal 2 and impl.x() is true; any
                // other flag value always runs it.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                val impl = composer as y0.p_2
                val target = data as A1.k
                // The click lambda is cached in the composer slot and rebuilt only when the target
                // changed or the slot is still empty, so recompositions reuse one instance.
                val changed = impl.f(target)
                var onClick = impl.G()
                if (changed || onClick === y0.l_2.a) {
                    onClick = ClickLambda(target, 1)
                    impl.b0(onClick)
                }
                u0.O2_2.q(onClick as Function0<Unit>, null, false, null, null, null, null, null, null, ButtonContent.label, impl, 805306368, 510)
                return Unit
            }
            6 -> {
                val key = p1 as String
                val values = p2 as List<String>
                val builder = (data as Q5.b_2).c
                // Only values not already stored under this key are appended; duplicates inside
                // the new list itself are kept.
                val existing = (builder.a_2 as Map<*, *>)[key] as List<*>?
                val present: Set<Any?> = existing?.toSet() ?: emptySet()
                // Example: stored [a] and new [a, b, b] appends [b, b]. When every value is
                // already stored, e is still called with an empty list.
                builder.e(key, values.filterNot { item -> present.contains(item) })
                return Unit
            }
            7 -> {
                val changes = p1 as Set<*>
                p2 as J0.i_2
                // Queue the applied set with any pending ones and schedule a drain when needed
                while (true) {
                    val observer = data as J0.y_2
                    val pending = observer.b
                    val old = pending.get()
                    // Example: pending null stores S1 itself, pending S1 becomes [S1, S2], and
                    // pending [S1, S2] becomes [S1, S2, S3], keeping the order of arrival.
                    val merged: Collection<*> = when {
                        old == null -> changes
                        old is Set<*> -> listOf(old, changes)
                        old is List<*> -> old + listOf(changes)
                        else -> y0.d_2.s("Unexpected notification")
                    }
                    do {
                        if (pending.compareAndSet(old, merged)) {
                            // Only the caller that wins the scheduling check posts the drain task,
                            // so one drain handles every set queued meanwhile.
                            if (J0.y_2.a(observer)) {
                                (observer.a as Function1<Any?, Any?>).invoke(A1.q_2(9, observer))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            8 -> {
                val composed = p1 as L0.q_2
                var element: L0.q_2 = p2 as L0.o_2
                // Composed elements are materialized with this composer before chaining, so the
                // resulting chain holds no factories.
                if (element is L0.l_2) {
                    val factory = element.c as Function3<L0.q_2, y0.m_2, Int, L0.q_2>
                    val composer = data as y0.m_2
                    element = L0.a.c(factory.invoke(L0.n_2.a, composer, 0), composer)
                }
                return composed.j(element)
            }
            9 -> {
                val key = p1 as String
                // Each value goes to l in its own call under the same key, unlike kind 12, which
                // joins them into one line. An empty list makes no call.
                for (value in p2 as List<String>) {
                    (data as J6.q_2).l(key, value)
                }
                return Unit
            }
            10 -> {
                // Decides whether the zoom node consumes this pan gesture
                val pan = (p1 as R0.c_2).a
                val zoom = (p2 as Number).toFloat()
                val node = data as Na.C_2
                // A disabled node never consumes.
                if (!node.j0) {
                    // A disabled node returns before the cache is read or written, so no decision
                    // is recorded for this gesture.
                    return false
                }
                // The decision is made once and cached in q0, so later events of the same gesture
                // get the same answer without recomputing.
                val cached = node.q0
                val consume: Boolean
                if (cached != null) {
                    consume = cached
                } else {
                    // A multi-finger zoom (factor not 1) is always consumed; a plain pan at scale
                    // 1 never is.
                    consume = if (zoom == 1.0f) {
                        if (node.i0.c() == 1.0f) {
                            false
                        } else if (node.l0 != Na.a.NotZoomed) {
                            val state = node.i0
                            // Ratio of horizontal to vertical movement: above 3 counts as
                            // horizontal, below 0.33 as vertical, anything between is consumed as
                            // diagonal.
                            val ratio = abs(R0.c_2.e(pan)) / abs(R0.c_2.f(pan))
                            if (ratio > 3.0f) {
                                val offsetX = state.e
                                // A horizontal pan is released when the offset already sits at the
                                // bound in that direction (f for leftward, g for rightward), so an
                                // outer pager can take the swipe.
                                var result = !(R0.c_2.e(pan) < 0.0f) || (offsetX.e() as Number).toFloat() != offsetX.f
                                if (R0.c_2.e(pan) > 0.0f && (offsetX.e() as Number).toFloat() == offsetX.g) {
                                    result = false
                                }
                                result
                            } else if (!(ratio < 0.33)) {
                                true
                            } else {
                                val offsetY = state.f
                                // Same edge rule on the vertical axis using the y offset bounds.
                                var result = !(R0.c_2.f(pan) < 0.0f) || (offsetY.e() as Number).toFloat() != offsetY.f
                                if (R0.c_2.f(pan) > 0.0f && (offsetY.e() as Number).toFloat() == offsetY.g) {
                                    result = false
                                }
                                result
                            }
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                    // The result is stored even when false, so a released gesture stays released
                    // on later calls of the same gesture.
                    node.q0 = consume
                }
                return consume
            }
            11 -> {
                val current = p1 as R.D_2
                val target = p2 as R.D_2
                // True only when both states are PostExit and the flag on the captured state is
                // false.
                return current == R.D_2.PostExit && target == R.D_2.PostExit && !(data as R.T_2).a.d
            }
            12 -> {
                val key = p1 as String
                val list = p2 as List<*>
                // Example: key "Accept" with values a and b writes "Accept: a;b" followed by CRLF.
                val text = list.joinToString(";", "$key: ", "\r\n")
                (data as T5.o_2).l(text, 0, text.length)
                return Unit
            }
            13 -> {
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                val node = data as V.x0_2
                wa.D_2.m(node.A0(), null, null, V.v0_2(node, x, y, null), 3)
                // The work is launched asynchronously and the handler reports the event as handled
                // right away.
                return true
            }
            14 -> {
                val size = (p1 as H1.j_2).a
                val layoutDirection = p2 as H1.k
                return H1.h_2((data as L0.d_2).a(0L, size, layoutDirection))
            }
            15 -> {
                val size = (p1 as H1.j_2).a
                val layoutDirection = p2 as H1.k
                // Only the width (high 32 bits of the packed size) is passed, and the vertical
                // offset is fixed at 0.
                val offset = android.support.v4.media.session.b_2.d((data as L0.c_2).a(0, (size shr 32).toInt(), layoutDirection), 0)
                return H1.h_2(offset)
            }
            16 -> {
                val scope = p1 as a0.v_2
                (p2 as Number).toInt()
                val span = ((data as Function1<a0.v_2, Any?>).invoke(scope) as a0.b_2).a
                return a0.b_2(span)
            }
            17 -> {
                p1 as V.g0_2
                val index = (p2 as Number).toInt()
                val state = data as c0.E_2
                val page = state.i(index)
                state.r.k(page)
                return Unit
            }
            18 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                val message: String? = (data as ErrorState).message
                // A null message falls back to a generic English text.
                u0.p4_2.b(message ?: "An error happened", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                return Unit
            }
            19 -> {
                val composer = p1 as y0.m_2
                (p2 as Number).toInt()
                val impl = composer as y0.p_2
                // The group opened here must be closed by the matching end call below, or the
                // composer's group stack is unbalanced.
                impl.R(-1451087197)
                val text = (data as ResourceString).resolvedString(impl, 0)
                impl.p(false)
                return text
            }
            20 -> {
                p1 as e1.r_2
                val dragAmount = (p2 as R0.c_2).a
                (data as DragTracker).onDrag(dragAmount)
                return Unit
            }
            22 -> {
                val canvas = p1 as S0.u_2
                val layer = p2 as V0.b_2
                val node = data as k1.g0_2
                // Drawing runs under snapshot observation only when the owner is attached;
                // otherwise v0 records that the draw was skipped.
                if (node.e0.F()) {
                    // The owner is cast to l1.u_2 to reach its snapshotObserver, so an owner of
                    // another type throws here.
                    val snapshotObserver: k1.q0 = (app.render.K_2.a(node.e0) as l1.u_2).snapshotObserver
                    snapshotObserver.a(node, k1.e_2.W, ScreenContent(node, canvas, layer, 16))
                    node.v0 = false
                } else {
                    node.v0 = true
                }
                return Unit
            }
            23 -> {
                val composer = p1 as y0.m_2
                // Unlike the other composable branches, this one masks with 3, not 0xb, so only
                // the two low bits decide the early return.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                (data as l1.a).Content(composer, 0)
                return Unit
            }
            25 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                val sized = androidx.compose.foundation.layout.c_2.m(L0.n_2.a, 20)
                val shape = f0.f_2.a
                // A 20-unit circle filled with the point's color and given a shaped shadow-style
                // decoration of 5.
                Y.u_2.a(E.i_2.j(androidx.compose.foundation.a.b(c1.c_2.l(sized, shape), (data as RoutePoint).color, S0.P_2.a_2), 5, S0.x_2.f, shape), composer, 0)
                return Unit
            }
            26 -> {
                val input = p1 as String
                val position = (p2 as Number).toInt()
                // With an empty array the loop never runs, result stays null and the error below
                // is thrown.
                val alternatives = data as Array<Function2<String, Int, Any?>>
                var result: p6.h_2? = null
                var index = 0
                // Tries each parser in order; a parse failure moves on to the next, and the first
                // one that returns ends the loop.
                while (index < alternatives.size) {
                    val parser = alternatives[index]
                    try {
                        result = parser.invoke(input, position) as p6.h_2?
                    } catch (error: p6.g_2) {
                        index++
                        continue
                    }
                    break
                }
                // A failing parse and an explicit null result are treated the same, reported at
                // the original position.
                if (result == null) {
                    throw p6.g_2(position, input, "no alternatives matched")
                }
                return result
            }
            else -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    if (impl.x()) {
                        impl.L()
                        return Unit
                    }
                }
                val activity = data as OnboardingActivity
                // Reading value on the Lazy properties creates the view model and presenter on
                // first access, and later compositions reuse the same instances.
                val onboardingState = oa.a.n(activity.onboardingViewModel.state, composer)
                val authState = oa.a.n(((activity.viewModel as Lazy<*>).value as AuthViewModel).uiState, composer)
                val paywallState = oa.a.n(((activity.settingsLazy as Lazy<*>).value as PaywallPresenter).state, composer)
                // The first flag is true only on the create-account and sign-in screens.
                D.q_2.a(
                    (onboardingState.value as OnboardingState).screen == OnboardingNavigationState.CreateAccount
                        || (onboardingState.value as OnboardingState).screen == OnboardingNavigationState.SignIn,
                    OnboardingNavigation(activity, paywallState, 0),
                    composer, 0, 0
                )
                // All three states are collected before theming so this body recomposes whenever
                // any of them changes.
                AppTheme.themed(false, G0.b_2.b(composer, 124227936, ScreenContentLambda(activity, authState, onboardingState, paywallState, 3)), composer, 48)
                return Unit
            }
        }
