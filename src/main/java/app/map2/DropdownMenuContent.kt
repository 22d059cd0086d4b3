/*
 * Supplies the body of two menus as a three-argument lambda. The first constructor (kind 0) lists
 * map menu entries built from MapUiState, and the second (kind 1) lays out action buttons. Both
 * read the composer from the second argument and an int from the third. When that int masked with
 * 0x51 equals 16 and x() is true, only L() runs. The fields are shared between the two kinds with
 * different meanings, so each branch casts them back to what its constructor stored. Click
 * handlers are kept through G() and b0(), and are rebuilt only when f() returns true or G()
 * returns y0.l_2.a.
 */
package app.map2

import buttons.ActionButtons
import callbacks.CallbackAction
import composables.StateAction
import kotlin.jvm.internal.Lambda
import y0.*

class DropdownMenuContent : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {

    // 0 = map overflow menu, otherwise the action buttons.
    val kind: Int

    // Kind 0 uses this to pick the label text, to decide whether EditPoints and Calibrate appear,
    // and as the third argument of the image map switch; kind 1 uses it to choose the single icon
    // button over the two-button row.
    val showSwitches: Boolean

    // Kind 0 stores the MapUiState here; kind 1 stores the first button's callback.
    val state: Any

    // Kind 0 stores the (MenuAction) -> Unit handler given to every menu item; kind 1 stores the
    // second button's callback.
    val onSelect: Function<*>

    // Kind 0 derives item flags from this as (flags shr 6 and 0xe) or 0xc00; kind 1 derives the
    // trailing button's flags from flags shr 12.
    val flags: Int

    // Kind 0 stores the y0.Y_2 menu state handed to StateAction for the label item; kind 1 stores
    // the trailing button's callback.
    val states: Any

    constructor(
        uiState: MapUiState,
        onSelect: Function1<*, *>,
        flags: Int,
        menuState: y0.Y_2,
        showSwitches: Boolean
    ) : super(3) {
        this.kind = 0
        this.state = uiState
        this.onSelect = onSelect
        this.flags = flags
        this.states = menuState
        this.showSwitches = showSwitches
    }

    constructor(
        showSwitches: Boolean,
        firstAction: Function0<*>,
        flags: Int,
        secondAction: Function0<*>,
        thirdAction: Function0<*>
    ) : super(3) {
        this.kind = 1
        this.showSwitches = showSwitches
        this.state = firstAction
        this.flags = flags
        this.onSelect = secondAction
        this.states = thirdAction
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as y0.m_2
                val changed = (p3 as Number).toInt()
                // Example: an int of 0x10 passes the mask test and can skip, while 0x11 masks to
                // 0x11 and always draws.
                if ((changed and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    val uiState = state as MapUiState
                    // Read-only mode shows only the Replay entry, then still reaches the separator
                    // and both switches below.
                    val readOnly = uiState.readOnlyMode
                    if (readOnly) {
                        val impl = composer as y0.p_2
                        impl.S(885825796)
                        MenuAction.Replay.MenuItemView(
                            onSelect as (MenuAction) -> Unit, false, false, impl, flags shr 6 and 0xe or 0xc00, 6
                        )
                        impl.p(false)
                    } else {
                        val impl = composer as y0.p_2
                        impl.S(885825871)
                        val selected = showSwitches
                        val text = G0.b_2.b(impl, -211498904, SelectedLabelContent(0, selected))
                        val menuState = states as y0.Y_2
                        // The stored click handler is reused unless f(menuState) is true or
                        // nothing is stored yet; only then is a new StateAction built and saved
                        // with b0, so later calls pick it up from G().
                        val stateChanged = impl.f(menuState)
                        var onClick = impl.G()
                        if (stateChanged || onClick === y0.l_2.a) {
                            onClick = StateAction(menuState, 20)
                            impl.b0(onClick)
                        }
                        u0.m_2.b(
                            text, onClick as () -> Unit, null, MenuComposables.leadingIcon, MenuComposables.trailingIcon,
                            false, null, null, null, impl, 27654, 484
                        )
                        u0.O2_2.k(null, 0.0f, 0L, impl, 0, 7)
                        val editName = MenuAction.EditName
                        // Example: flags = 0x80 gives 0x80 shr 6 = 2, 2 and 0xe = 2, then or 0xc00
                        // = 0xc02; flags = 0x40 gives 1 and 0xe = 0, so 0xc00.
                        val itemFlags = flags shr 6 and 0xe or 0xc00
                        editName.MenuItemView(onSelect as (MenuAction) -> Unit, false, false, impl, itemFlags, 6)
                        MenuAction.EditDistance.MenuItemView(onSelect as (MenuAction) -> Unit, false, false, impl, itemFlags, 6)
                        impl.S(885826766)
                        // EditPoints, and Calibrate below, are added only when showSwitches is
                        // true; their S and p(false) calls run either way.
                        if (selected) {
                            MenuAction.EditPoints.MenuItemView(onSelect as (MenuAction) -> Unit, false, false, impl, itemFlags, 6)
                        }
                        impl.p(false)
                        MenuAction.EditTags.MenuItemView(onSelect as (MenuAction) -> Unit, false, false, impl, itemFlags, 6)
                        impl.S(885826937)
                        if (selected) {
                            MenuAction.Calibrate.MenuItemView(onSelect as (MenuAction) -> Unit, false, false, impl, itemFlags, 6)
                        }
                        impl.p(false)
                        u0.O2_2.k(null, 0.0f, 0L, impl, 0, 7)
                        MenuAction.Replay.MenuItemView(onSelect as (MenuAction) -> Unit, false, false, impl, itemFlags, 6)
                        MenuAction.Split.MenuItemView(onSelect as (MenuAction) -> Unit, false, false, impl, itemFlags, 6)
                        impl.p(false)
                    }
                    // Both the read-only and the full path end here, so every call that does not
                    // skip draws this separator and both switches.
                    u0.O2_2.k(null, 0.0f, 0L, composer, 0, 7)
                    val satelliteSwitch = MenuAction.SatelliteSwitch
                    // The satellite and image map switches get opposite values from the same read
                    // of showImageMap.
                    val satelliteEnabled = !uiState.showImageMap
                    val itemFlags = flags shr 6 and 0xe or 0xc00
                    satelliteSwitch.MenuItemView(onSelect as (MenuAction) -> Unit, satelliteEnabled, false, composer, itemFlags, 4)
                    val imageMapSwitch = MenuAction.ImageMapSwitch
                    val imageMapMode = uiState.showImageMap
                    imageMapSwitch.MenuItemView(onSelect as (MenuAction) -> Unit, imageMapMode, showSwitches, composer, itemFlags, 0)
                }
                return Unit
            }
            else -> {
                val composer = p2 as y0.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    val empty = y0.l_2.a
                    val modifier = L0.n_2.a
                    // True draws one icon button for the first callback; false draws a button for
                    // the second callback followed by a trailing button for the third.
                    if (showSwitches) {
                        val impl = composer as y0.p_2
                        impl.S(-847353384)
                        val action = state as () -> Unit
                        val actionChanged = impl.f(action)
                        // Same caching as kind 0: a CallbackAction around the callback is built
                        // and stored only when f(action) is true or the slot holds y0.l_2.a.
                        var onClick = impl.G()
                        if (actionChanged || onClick === empty) {
                            onClick = CallbackAction(action, 8)
                            impl.b0(onClick)
                        }
                        u0.O2_2.q(
                            onClick as () -> Unit, androidx.compose.foundation.layout.a.l(modifier, 8), false, null, null, null,
                            null, null, null, ActionButtons.iconButtonContent, impl, 805306416, 508
                        )
                        impl.p(false)
                    } else {
                        val impl = composer as y0.p_2
                        impl.S(-847353116)
                        val action = onSelect as () -> Unit
                        val actionChanged = impl.f(action)
                        var onClick = impl.G()
                        if (actionChanged || onClick === empty) {
                            onClick = CallbackAction(action, 9)
                            impl.b0(onClick)
                        }
                        u0.O2_2.d(
                            onClick as () -> Unit, androidx.compose.foundation.layout.a.l(modifier, 16), false, null, null, null,
                            null, null, null, ActionButtons.buttonContent, impl, 805306416, 508
                        )
                        val content = ActionButtons.trailingButtonContent
                        // Example: flags = 0x2000 gives 0x2000 shr 12 = 2, 2 and 0xe = 2, then or
                        // 0x30000000 = 0x30000002.
                        val buttonFlags = flags shr 12 and 0xe or 0x30000000
                        // The third callback is passed as it is, without the wrapping and caching
                        // used for the other two.
                        u0.O2_2.q(
                            states as () -> Unit, null, false, null, null, null, null, null, null,
                            content, impl, buttonFlags, 510
                        )
                        impl.p(false)
                    }
                }
                return Unit
            }
        }
    }
}
