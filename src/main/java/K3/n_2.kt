/*
 * One-argument function that uses T to pick one of four behaviors over V, W and U. Case 0 adds an
 * m_2 listener to the entry's a0 and returns H0.b_2 built over that entry and listener. Case 1
 * sets two c0.q_2 actions on an r1.j_2, choosing the keys by U. Case 2 reports a PurchasesError
 * and then calls the completion callback. Any other T places a placeable at a y that depends on
 * the scroll value.
 */
package K3

import app.billing.PaywallPresenter
import app.billing.PaywallUiState
import com.revenuecat.purchases.PurchasesError

public class n_2(
    @JvmField val T: Int,
    @JvmField val V: Any?,
    @JvmField val W: Any?,
    @JvmField val U: Boolean
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * This constructor fixes T = 2, with V as the presenter, W as the completion callback and U as
     * the flag.
     */
    constructor(target: PaywallPresenter, flag: Boolean, extra: (Boolean) -> Unit) : this(2, target, extra, flag)

    /**
     * This constructor fixes T = 1, with V as the state, W as the key and U as isUpdate.
     */
    constructor(isUpdate: Boolean, target: c0.d_2, extra: Ba.c_2) : this(1, target, extra, isUpdate)

    override fun invoke(a: Any?): Any? {
        when (T) {
            0 -> {
                val scope = a as y0.F_2
                val entry = V as I3.j_2
                val stateList = W as J0.u_2
                val listenerObj = m_2(U, stateList, entry)
                entry.a0.a(listenerObj)
                return H0.b_2(entry, 1, listenerObj)
            }
            1 -> {
                val receiver = a as r1.v_2
                val key = W as Ba.c_2
                val state = V as c0.d_2
                val isUpdate = U
                // When isUpdate is true, actions 0 and 1 go under keys w and y; when it is false,
                // actions 2 and 3 go under x and z. Either way, each call sets exactly two keys.
                if (isUpdate) {
                    var action = c0.q_2(state, key, 0)
                    var pair2 = r1.a(null, action)
                    val config = receiver as r1.j_2
                    config.d(r1.i_2.w, pair2)
                    action = c0.q_2(state, key, 1)
                    pair2 = r1.a(null, action)
                    config.d(r1.i_2.y, pair2)
                    return Unit
                }
                var action = c0.q_2(state, key, 2)
                val pair3 = r1.a(null, action)
                val config = receiver as r1.j_2
                config.d(r1.i_2.x, pair3)
                action = c0.q_2(state, key, 3)
                val pair4 = r1.a(null, action)
                config.d(r1.i_2.z, pair4)
                return Unit
            }
            2 -> {
                val purchasesError = a as PurchasesError
                val errorMsg = "Error happened when fetching purchaser info: $purchasesError"
                val viewState = V as PaywallPresenter
                app.common.support.A_2.q(viewState, errorMsg)
                val stateVal = viewState.uiStateFlow.T as za.Y_2
                val hasSubscription = (stateVal.value as PaywallUiState).hasActiveEntitlement()
                val completed = W as (Boolean) -> Unit
                val isUpdate = U
                // completed receives false only when U is false and the current PaywallUiState has
                // no active entitlement; for example U true with no entitlement still passes true.
                if (!isUpdate && !hasSubscription) {
                    completed(false)
                    return Unit
                }
                completed(true)
                return Unit
            }
            else -> {
                val layoutScope = a as i1.W_2
                val scrollState = V as y0.d0_2
                val scrollValue = (scrollState.value as Number).toFloat()
                // When U is true, 5 is added to the scroll value, so a scroll of 40 gives 45; when
                // U is false it stays 40.
                val yPosition = scrollValue + if (U) 5.0f else 0.0f
                val placeable = W as i1.X_2
                val layoutDirection = android.support.v4.media.session.b_2.d(0, 0)
                i1.W_2.a(layoutScope, placeable)
                val position = H1.h_2.c(layoutDirection, placeable.X)
                placeable.o0(position, yPosition, null)
                return Unit
            }
        }
    }
}
