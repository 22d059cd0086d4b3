/*
 * Renders one of several composables, chosen by section, from two untyped slots. Each branch casts
 * first and second to the types its callee needs, so a mismatched pair throws ClassCastException.
 * Every branch forwards changed with its lowest bit set, through y0.d_2.T, as the callee's mask.
 * The secondary constructors fix the section for the user card and the label text. The last branch
 * builds a column layout node by hand around the content held in second.
 */
package app.settings

import y0.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.account.ActionsCard
import app.account.ServicesCard
import app.account.UserSettingsCard
import app.common.IconLabel
import app.common.LabelText
import app.model.RowModel
import app.profile.AccountActions
import app.profile.SettingsActions
import app.services.ServiceActions
import app.services.ServiceState
import app.widgets.ContentRow
import com.belvotra.control.api.User
import com.belvotra.control.api.UserSettings
import com.belvotra.control.runlist.MainActivity

/**
 * first and second are typed Any? so one class can carry the arguments of every branch; only
 * section decides how they are read.
 */
class WrappedComposable(
    val first: Any?,
    val second: Any?,
    val changed: Int,
    val section: Int
) : (Composer, Int) -> Unit
{
    // Fixes section 6, which reads first as the User and second as the change callback.
    constructor(user: User, onChange: Function1<*, *>, changed: Int) : this(user, onChange, changed, 6)

    // Stores the modifier first and the text second, because branch 11 reads second as the String
    // and first as the Modifier.
    constructor(text: String, modifier: Modifier, changed: Int) : this(modifier, text, changed, 11)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, key: Int)
    {
        when (section)
        {
            0 -> ContentRow(first as Modifier, second as RowModel, p1, y0.d_2.T(changed or 1))
            1 -> u0.c3_2.c(first as Function2<Composer, Int, Unit>, second as G0.a, p1, y0.d_2.T(changed or 1))
            2 -> u0.p4_2.a(first as app.ui.lambda.M_2, second as Function2<Composer, Int, Unit>, p1, y0.d_2.T(changed or 1))
            3 -> ServicesCard(first as ServiceState, second as ServiceActions, p1, y0.d_2.T(changed or 1))
            4 -> ActionsCard(first as Function0<Unit>, second as AccountActions, p1, y0.d_2.T(changed or 1))
            5 -> UserSettingsCard(first as UserSettings, second as SettingsActions, p1, y0.d_2.T(changed or 1))
            6 -> android.support.v4.media.session.b_2.c(
                first as User, second as Function1<Any?, Unit>, p1, y0.d_2.T(changed or 1)
            )
            7 -> {
                val values = first as Array<ProvidedValue<*>>
                // The callee receives a copy, not the array held in first.
                val copy = values.copyOf()
                y0.d_2.b(copy, second as Function2<Composer, Int, Unit>, p1, y0.d_2.T(changed or 1))
            }
            8 -> y0.d_2.a(first as ProvidedValue<*>, second as Function2<Composer, Int, Unit>, p1, y0.d_2.T(changed or 1))
            9 -> (first as MainActivity).AppContent(second as Function0<Unit>, p1, y0.d_2.T(changed or 1))
            10 -> IconLabel(first as Y0.f_2, second as String, p1, y0.d_2.T(changed or 1))
            11 -> LabelText(second as String, first as Modifier, p1, y0.d_2.T(changed or 1))
            else -> {
                // The 0xb mask compared with 2 means the inputs are unchanged; only then, while
                // skipping, is the group passed over.
                if ((key and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Column layout node with shadow, background and padding around the content
                    val shape = first as f0.c_2
                    val shadowed = i4.s_2.I(Modifier, 5, shape, 28)
                    val colorScheme = p1.consume(u0.t0_2.a) as u0.q0
                    val modifier = androidx.compose.foundation.layout.a.l(
                        androidx.compose.foundation.a.b(shadowed, colorScheme.n, shape), 8
                    )
                    val measurePolicy = Y.B_2.a(Y.o_2.c, L0.b_2.m, p1, 0)
                    val compositeKeyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalMap
                    val materialized = L0.a.d(modifier, p1)
                    // On recomposition the existing node is reused; a new node is created only
                    // while inserting.
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(ComposeUiNode.Constructor)
                    } else {
                        p1.useNode()
                    }
                    // Measure policy, composition locals, key hash and modifier are written in
                    // this order before the content is emitted into the node.
                    y0.d_2.O(measurePolicy, ComposeUiNode.SetMeasurePolicy, p1)
                    y0.d_2.O(localMap, ComposeUiNode.SetResolvedCompositionLocals, p1)
                    // The key hash is written only on first insertion or when the remembered value
                    // differs, so an unchanged hash causes no update.
                    if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                        A1.j_2.z(compositeKeyHash, p1, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    y0.d_2.O(materialized, ComposeUiNode.SetModifier, p1)
                    (second as G0.a).invoke(p1, changed and 0xe)
                    Y.f_2.b(androidx.compose.foundation.layout.c_2.f(Modifier, 24), p1)
                    // endNode closes the node opened by startReusableNode; the two calls must stay
                    // paired or the composer's node stack is left unbalanced.
                    p1.endNode()
                }
            }
        }
    }
}
