package app.ui.screens

import Y.C0_2
import y0.*
import u0.K2_2
import u0.p4_2
import categories.CategoriesUiState
import items.ItemsUiState
import status.StatusUiState

@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
private fun badgeContentLibraryRoles(index: Int, state: Y_2, composer: y0.m_2, flags: Int): Any? =
        when (index) {
            1 -> {
                // When the masked flags equal 16 and x() returns true, L is called and nothing
                // else is emitted. Every branch opens with this guard.
                if ((flags and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else if ((state.value as CategoriesUiState).isLoading) {
                    // The 1.0f fraction is applied first, and the padding of 16 wraps it.
                    val modifier = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.c_2.e(L0.n_2.a,
                        1.0f), 16)
                    val measurePolicy = C0_2.b(Y.o_2.e, L0.b_2.j, composer, 6)
                    val composerImpl = composer as y0.p_2
                    val compositeKeyHash = composerImpl.P_3
                    val localMap = composerImpl.m()
                    val materialized = L0.a.d(modifier, composer)
                    val constructor = k1.j_2.b
                    composerImpl.V()
                    // Create the row node when inserting, otherwise reuse the existing one
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.e0()
                    }
                    y0.d_2.O(measurePolicy, k1.j_2.f, composer)
                    y0.d_2.O(localMap, k1.j_2.e, composer)
                    val setCompositeKeyHash = k1.j_2.g
                    // The key hash is written only for a new node or when the stored value
                    // differs.
                    if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                        A1.j_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    y0.d_2.O(materialized, k1.j_2.d, composer)
                    K2_2.b(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                    // p(true) ends the node started by V above.
                    composerImpl.p(true)
                }
            }

            2 -> {
                if ((flags and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else if ((state.value as StatusUiState).active) {
                    val composerImpl = composer as y0.p_2
                    // Each text branch opens its own group with a distinct key so the composer can
                    // tell the active and inactive texts apart; the matching p(false) closes it.
                    composerImpl.S(-578450761)
                    p4_2.b(E.i_2.I(composerImpl, 2132017774), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composerImpl, 0, 0, 131070)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as y0.p_2
                    composerImpl.S(-578450632)
                    p4_2.b(E.i_2.I(composerImpl, 2132017359), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composerImpl, 0, 0, 131070)
                    composerImpl.p(false)
                }
            }

            3 -> {
                if ((flags and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else if (!(state.value as ItemsUiState).items.isEmpty()) {
                    u0.w_2.a(null, 0L, 0L, null, composer, 0, 15)
                }
            }

            else -> {
                if ((flags and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    // Shows the item count, so zero items show "0" here even though the branch
                    // above hides its badge.
                    p4_2.b((state.value as ItemsUiState).items.size.toString(), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
        }
