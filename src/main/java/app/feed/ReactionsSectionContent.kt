/*
 * Type 0 reads selectedIndex as the current choice and wires each segment to a SelectionCallback
 * that reports 0 or 1 through the callback in params. Types 1 and above instead treat params as
 * state or callbacks to hand on, and treat selectedIndex as packed flags that are shifted and
 * masked first. Every branch checks its flag argument before drawing and may return early.
 */
package app.feed

import y0.*
import app.auth.AuthenticationUiState
import app.authform.AuthenticationForm
import app.mainscreen.MainActivityCallbacks
import app.sections.IconButtonSection
import u0.Y2_2
import u0.c3_2
import u0.k3_2

/**
 * Content lambdas chosen by [type]: a row of two segmented buttons, an authentication form,
 * or an icon button section.
 */
class ReactionsSectionContent(
    private val params: Any?,
    private val selectedIndex: Int,
    private val type: Int
):Function3<Any?, y0.m_2, Int, Unit> {

    /**
     * The third argument is ignored; this form always builds type 0 with the change callback as
     * params.
     */
    constructor(
        selectedIndex: Int,
        onSelectedIndexChange: Function1<Any?, Unit>,
        ignored: Int
    ) : this(onSelectedIndexChange, selectedIndex, 0)

    override fun invoke(
        p0: Any?,
        p1: y0.m_2,
        p2: Int
    ) {
        when(type){
            0->{
                val rowScope = p0 as k3_2
                var changed = p2
                // When the 0xe bits of the flags are empty, 4 or 2 is added depending on what
                // p1.f(rowScope) returns.
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((p1 as y0.p_2).f(rowScope)) 4 else 2
                }
                // Masking with 0x5b and comparing to 18 decides the early return; for example,
                // flags 2 plus 16 give 18.
                if ((changed and 0x5b) == 18 && (p1 as y0.p_2).x()) {
                    p1.L()
                    return
                }
                // Any selectedIndex other than 0 or 1 leaves both segments unselected.
                val senderSelected = selectedIndex == 0
                // The shape takes the segment's position, 0 or 1, out of a count of 2.
                val senderShape = Y2_2.b(0, 2, p1)
                val composer = p1 as y0.p_2
                val onSelectedIndexChange = params as Function1<Any?, Unit>
                // Reuse the remembered click callback unless the change callback differs
                val senderCallbackChanged = composer.f(onSelectedIndexChange)
                var onSenderClick = composer.G()
                if (senderCallbackChanged || onSenderClick == y0.l_2.a) {
                    onSenderClick = SelectionCallback(0, onSelectedIndexChange)
                    composer.b0(onSenderClick)
                }
                // One flag value serves both buttons: the row's 0xe bits with 0x30000000 added, so
                // 4 gives 0x30000004.
                val changedFlags = changed and 0xe or 0x30000000

                // Segmented button for index 0
                c3_2.a(
                    rowScope,
                    senderSelected,
                    onSenderClick as Function0<Unit>,
                    senderShape,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ReactionsComposables.firstSegmentIcon,
                    ReactionsComposables.firstSegmentLabel,
                    composer,
                    changedFlags,
                    6,
                    248
                )

                val receiverSelected = selectedIndex == 1
                val receiverShape = Y2_2.b(1, 2, composer)
                // The second segment repeats the remembered-callback check, keyed to the same
                // change callback, so each click calls it with its own index.
                val receiverCallbackChanged = composer.f(onSelectedIndexChange)
                var onReceiverClick = composer.G()
                if (receiverCallbackChanged || onReceiverClick == y0.l_2.a) {
                    onReceiverClick = SelectionCallback(1, onSelectedIndexChange)
                    composer.b0(onReceiverClick)
                }

                // Segmented button for index 1
                c3_2.a(
                    rowScope,
                    receiverSelected,
                    onReceiverClick as Function0<Unit>,
                    receiverShape,
                    null,
                    false,
                    null,
                    null,
                    null,
                    ReactionsComposables.secondSegmentIcon,
                    ReactionsComposables.secondSegmentLabel,
                    composer,
                    changedFlags,
                    6,
                    248
                )

            }

            1->{
                p0 as Y.E0_2
                // Returns early when the 0x51 bits equal 16, as with flags 0x10; the form's flags
                // come from selectedIndex, so 0x30000 shifted right 12 is 0x30, which is masked
                // with 0x70 and ORed with 6 to give 0x36.
                if ((p2 and 0x51) == 16 && (p1 as y0.p_2).x()) {
                    p1.L()
                    return
                }
                // Render the AuthenticationForm here
                AuthenticationForm(
                    androidx.compose.foundation.layout.a.n(
                        androidx.compose.foundation.layout.c_2.e(L0.n_2.a, 1.0f),
                        16f,
                        0.0f,
                        2
                    ),
                    params as AuthenticationUiState,
                    p1,
                    selectedIndex shr 12 and 0x70 or 6
                )
            }

            else -> {
                p0 as Z.d_2
                // Uses the same early return as type 1; the section's flags are selectedIndex
                // shifted right 18 and masked with 0xe, so 0x80000 gives 2.
                if ((p2 and 0x51) == 16 && (p1 as y0.p_2).x()) {
                    p1.L()
                    return
                }
                IconButtonSection.render(
                    params as MainActivityCallbacks,
                    p1,
                    selectedIndex shr 18 and 0xe
                )
            }
        }
    }
}
