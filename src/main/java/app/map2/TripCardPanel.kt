/*
 * Composes a trip card in one of two ways, chosen by kind. For kind 0, it wraps a trip-card
 * TripCardLambda, built from its own fields, through G0.b_2.b, then passes it to u0.O2_2.h with
 * the modifier and the shape from f0.f_2.b(24). For kind 1, it passes the same fields straight to
 * MathUtils.TripCard.
 */
package app.map2

import app.database.RoutePoint
import oa.MathUtils
import y0.*

class TripCardPanel : kotlin.jvm.internal.n_2, ma.e_2 {
    @JvmField val kind: Int
    @JvmField val modifier: L0.q_2
    @JvmField val changedFlags: Int
    @JvmField val expanded: Boolean
    @JvmField val trip: RoutePoint
    @JvmField val onClick: kotlin.jvm.internal.n_2

    // This constructor takes changedFlags second and sets kind 0; the other takes it last and sets
    // kind 1.
    constructor(modifier: L0.q_2, changedFlags: Int, expanded: Boolean, trip: RoutePoint, onClick: ma.a) : super(2) {
        kind = 0
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.expanded = expanded
        this.trip = trip
        this.onClick = onClick as kotlin.jvm.internal.n_2
    }

    constructor(modifier: L0.q_2, expanded: Boolean, trip: RoutePoint, onClick: ma.a, changedFlags: Int) : super(2) {
        kind = 1
        this.modifier = modifier
        this.expanded = expanded
        this.trip = trip
        this.onClick = onClick as kotlin.jvm.internal.n_2
        this.changedFlags = changedFlags
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as y0.m_2
                // The skip test passes only when changed and 0x0b equals 2 (for example 0x02, but
                // not 0x03) and x() also returns true.
                if (((changedArg as Number).toInt() and 0x0b) == 2 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    val shape = f0.f_2.b(24)
                    val content = G0.b_2.b(
                        composer,
                        707038628,
                        TripCardLambda(expanded, trip, onClick as ma.a, changedFlags),
                    )
                    // The flags keep bits 1 to 3 of changedFlags and add 0x6000; for changedFlags
                    // = 0x3, (0x3 and 0xe) or 0x6000 gives 0x6002.
                    u0.O2_2.h(modifier, shape, null, null, content, composer, (changedFlags and 0xe) or 0x6000)
                }
                return Z9.B_2.a
            }
            else -> {
                val composer = composerArg as y0.m_2
                // changedFlags or 1 always sets bit 0 before T is applied; for example, 0x10
                // becomes 0x11.
                val flags = y0.d_2.T(changedFlags or 1)
                MathUtils.TripCard(modifier, expanded, trip, onClick as ma.a, composer, flags)
                return Z9.B_2.a
            }
        }
    }
}
