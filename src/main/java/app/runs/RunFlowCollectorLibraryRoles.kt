package app.runs

import java.util.ArrayList
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Kinds 0 to 8 and 10 of RunFlowCollector: flow collectors of library internals (a back gesture's progress,
 * foundation's interaction tracking and press offsets, material3's ripples, state layers and pressed state, a text
 * field's buffered text, an animated selection, and a first-match search; X.*, t0.*, R0.*, m4.* and the other short
 * names are their R8 names). No app code builds them. Moved here unchanged.
 */
@Suppress("UNCHECKED_CAST")
class RunFlowCollectorLibraryRoles(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : FlowCollector<Any?> {

    /**
     * Kind 1: owner is the boolean state, target the list of active interactions.
     */
    constructor(interactions: ArrayList<*>, state: y0.Y_2) : this(state, 1, interactions)

    /**
     * Kind 10 falls into the else branch: owner is the predicate, target receives the match.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(predicate, 10, result)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Back gesture in progress: mark it active and track its progress
                val event = value as d.b_2
                (owner as y0.Y_2).setValue(true)
                (target as y0.c0_2).k(event.c)
            }
            1 -> {
                val interaction = value as X.i_2
                val interactions = target as ArrayList<Any?>
                // A start adds the interaction; an end removes the start it refers to, so the
                // state stays true while any start is unmatched.
                if (interaction is X.d_2) {
                    interactions.add(interaction)
                } else if (interaction is X.e_2) {
                    interactions.remove(interaction.a)
                }
                (owner as y0.Y_2).setValue(interactions.isNotEmpty())
            }
            2 -> {
                val interaction = value as X.i_2
                val interactions = owner as P.x_2
                // Start interactions are recorded and each ending variant removes the start it
                // carries, so the list only holds interactions still in progress.
                if (interaction is X.g_2 || interaction is X.d_2 || interaction is X.m_2) {
                    interactions.a(interaction)
                } else if (interaction is X.h_2) {
                    interactions.c(interaction.a)
                } else if (interaction is X.e_2) {
                    interactions.c(interaction.a)
                } else if (interaction is X.n_2) {
                    interactions.c(interaction.a)
                } else if (interaction is X.l_2) {
                    interactions.c(interaction.a)
                }
                // Combine the kinds of all active interactions into bit flags
                val content = interactions.a
                val size = interactions.b
                val indication = target as g0.a0_2
                var eventFlags = 0
                // Several active kinds combine, for example one of each gives 1 or 2 or 4 = 7; an
                // empty list yields 0.
                for (i in 0 until size) {
                    val current = content[i] as X.i_2
                    if (current is X.g_2) {
                        eventFlags = eventFlags or 2
                    } else if (current is X.d_2) {
                        eventFlags = eventFlags or 1
                    } else if (current is X.m_2) {
                        eventFlags = eventFlags or 4
                    }
                }
                indication.a.k(eventFlags)
            }
            3 -> {
                val selection = (value as R0.c_2).a
                val animatable = owner as S.c_2
                val currentSelection = (animatable.e() as R0.c_2).a
                // Animates only when both positions pass the check and their values differ;
                // otherwise the value is snapped by suspending until it is set.
                if (android.support.v4.media.session.b_2.O(currentSelection) &&
                    android.support.v4.media.session.b_2.O(selection) &&
                    R0.c_2.f((animatable.e() as R0.c_2).a) != R0.c_2.f(selection)
                ) {
                    (target as CoroutineScope).launch(
                        block = l0.C_2(animatable, selection, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        animatable.g(continuation, R0.c_2(selection))
                    }
                }
            }
            4 -> {
                val bufferedText = value as m4.c_2
                (owner as m4.e_2).d(target as q4.o_2, bufferedText)
            }
            5 -> {
                val interaction = value as X.i_2
                val node = owner as t0.a
                if (interaction is X.m_2) {
                    // The container is created once and reused for later presses.
                    var rippleContainer = node.a0
                    if (rippleContainer == null) {
                        rippleContainer = t0.A_2.a(node.Z)
                        node.a0 = rippleContainer
                    }
                    val rippleHost = rippleContainer.a(node)
                    rippleHost.b(
                        interaction,
                        node.V,
                        node.d0,
                        node.e0,
                        (node.X.getValue() as S0.x_2).a,
                        (node.Y.getValue() as t0.h_2).d,
                        node.f0
                    )
                    // The host is kept so a later release or cancel can end the same ripple; with
                    // no stored host those branches do nothing.
                    node.b0.setValue(rippleHost)
                } else if (interaction is X.n_2) {
                    (node.b0.getValue() as t0.t_2?)?.d()
                } else if (interaction is X.l_2) {
                    (node.b0.getValue() as t0.t_2?)?.d()
                } else {
                    node.U.d(interaction, target as CoroutineScope)
                }
            }
            6 -> {
                val interaction = value as X.i_2
                val node = owner as t0.w_2
                if (interaction is X.o_2) {
                    // Which path handles this interaction depends on the node flag.
                    if (node.o0) {
                        node.O0(interaction)
                    } else {
                        node.p0.a(interaction)
                    }
                } else {
                    // Create the state layer lazily on first use
                    var stateLayer = node.l0
                    // The invalidation call runs only when the layer is first created.
                    if (stateLayer == null) {
                        val colorProvider = node.k0
                        val bounded = node.h0
                        stateLayer = N2.A_2(bounded, colorProvider as Function0<Any?>)
                        k1.f_2.n(node)
                        node.l0 = stateLayer
                    }
                    stateLayer.d(interaction, target as CoroutineScope)
                }
            }
            7 -> {
                // Counts active presses and redraws when the pressed state changes
                val interaction = value as X.i_2
                val pressCount = owner as Ref.IntRef
                if (interaction is X.m_2) {
                    // A release or cancel without a matching press can push the count below zero,
                    // which still reads as not pressed.
                    pressCount.element++
                } else if (interaction is X.n_2) {
                    pressCount.element--
                } else if (interaction is X.l_2) {
                    pressCount.element--
                }
                val isPressed = pressCount.element > 0
                val node = target as u0.t4
                // Redraw is requested only when the pressed value actually flips, not on every
                // event.
                if (node.i0 != isPressed) {
                    node.i0 = isPressed
                    k1.f_2.o(node)
                }
            }
            8 -> {
                // Shifts press positions by the offset and forwards the mapped interactions
                var interaction = value as X.i_2
                val mapper = target as v0.F_2
                if (interaction is X.m_2) {
                    // Each shifted press is remembered against the original so its release or
                    // cancel can be rewritten to refer to the shifted press; an unknown end is
                    // forwarded unchanged.
                    val shifted = R0.c_2.h(interaction.a, mapper.a)
                    val mappedPress = X.m_2(shifted)
                    mapper.b.put(interaction, mappedPress)
                    interaction = mappedPress
                } else if (interaction is X.l_2) {
                    val mappedPress = mapper.b.remove(interaction.a) as X.m_2?
                    if (mappedPress != null) {
                        interaction = X.l_2(mappedPress)
                    }
                } else if (interaction is X.n_2) {
                    val mappedPress = mapper.b.remove(interaction.a) as X.m_2?
                    if (mappedPress != null) {
                        interaction = X.n_2(mappedPress)
                    }
                }
                (owner as FlowCollector<Any?>).emit(interaction)
            }
            else -> {
                // Stores the first value matching the predicate and stops the collection
                val predicate = owner as suspend (Any?) -> Boolean
                // Throwing here aborts the collection after the first match; the value is stored
                // before the throw so the caller can read it.
                if (predicate(value)) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    throw Aa.a(this)
                }
            }
        }
    }
}
