// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dallavia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import eventlist.EventListScreen
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.belvotra.control.api.FeedItem
import com.belvotra.control.api.User
import com.belvotra.control.map.MapActivity
import app.account.AccountViews
import app.appearance.ControlStyle
import app.auth.AuthenticationUiState
import app.auth.AuthViewModel
import app.welrirex.NotificationsUiState
import app.containers.Containers
import app.controls.ButtonComposables
import app.controls.ControlComposables
import app.controls.ControlState
import app.database.NotificationsRepository
import app.details.NoteKind
import app.details.PointsUiState
import app.details.SummaryViewModel
import app.feed.FeedItemViewKt
import app.feed.FeedViewModel
import app.handlers.AuthForm
import app.handlers.SwitchLambda
import app.items.ContainerItem
import app.layouts.ContainerStyle
import app.map2.DockSide
import app.map2.MapActionHandler
import app.map2.MapUiState
import app.map2.RunDetailViewModel
import app.nestedscroll.ScrollableState
import app.notes.NoteController
import app.overlays.MapOverlays
import app.panels.PanelState
import app.panels.Panels
import app.prefs.UserPreferences
import app.feed.ClubReactionsUiState
import app.screens.SettingsScreens
import app.settings.ProviderSelectionHandler
import app.settings.SettingsViewModel
import app.styles.PanelColors
import app.text.LabelStyle
import app.common.support.AppHelpers
import app.util.AppUtils
import app.views.ViewUpdater
import editpoints.EditPointsUiState
import editpoints.EditPointsViewModel

// Re-invokes one of several composables with its captured arguments; index selects the target.
class ScreenLambda(val composer: Any?, val p1: Any?, val p2: Any?, val p3: Any?, val changed: Int, val index: Int) : Function2<Composer?, Int, Unit> {

    /**
     * Slot layout for index 0: the modifier goes in the first slot, then state, then the two
     * handlers, in the order EventListScreen.content takes them.
     */
    constructor(modifier: Modifier, state: DallaviaUiState, firstHandler: Function1<*, Unit>, secondHandler: Function1<*, Unit>, changed: Int) :
        this(modifier, state, firstHandler, secondHandler, changed, 0)

    /**
     * Index 3 stores action in p2 and viewModel in p3, the reverse of the parameter order; case 3
     * swaps them back.
     */
    constructor(modifier: Modifier, state: AuthenticationUiState, viewModel: AuthViewModel, action: Function0<Unit>, changed: Int) :
        this(modifier, state, action, viewModel, changed, 3)

    /**
     * Index 6 likewise stores action in p2 and dockSide in p3, and case 6 passes p3 before p2.
     */
    constructor(modifier: Modifier, state: MapUiState, dockSide: DockSide, action: Function0<Unit>, changed: Int) :
        this(modifier, state, action, dockSide, changed, 6)

    /**
     * The modifier, third here, is kept in the first slot; case 1 puts it back in third place.
     */
    constructor(panelState: PanelState, action: Function0<Unit>, modifier: Modifier, colors: PanelColors, changed: Int) :
        this(modifier, panelState, action, colors, changed, 1)

    /**
     * No case names 15, so this layout reaches the else branch, which renders UserRow with the
     * user from the first slot.
     */
    constructor(user: User, text: String, handler: Function1<*, Unit>, action: Function0<Unit>, changed: Int) :
        this(user, text, handler, action, changed, 15)

    /**
     * The caller picks the index; action in p1 and modifier in the first slot match what case 13
     * reads.
     */
    constructor(action: Function0<Unit>, modifier: Modifier, value: Any?, content: Function2<Composer, Int, Unit>, changed: Int, index: Int) :
        this(modifier, action, value, content, changed, index)

    /**
     * The property named composer holds the first captured argument (a Modifier, MapActivity,
     * NoteKind, function or User depending on index), not the Composer c passed here. n is
     * ignored: each target gets the changed value captured at construction with bit 0 set, so 6
     * becomes 7, passed through updateChangedFlags. Generic casts are unchecked and the others are
     * checked only here, so a wrong slot layout fails with ClassCastException when invoked, not at
     * construction.
     */
    override fun invoke(c: Composer?, n: Int) {
        val composer01 = c
        when (index) {
            // Only this case applies !! to the Composer, so a null c throws here while the other
            // targets receive it as is.
            0 -> EventListScreen.content(composer as Modifier, p1 as DallaviaUiState, p2 as Function1<Any?, Unit>, p3 as Function1<Any?, Unit>, composer01!!, updateChangedFlags(changed or 1))
            1 -> Panels.Panel(p1 as PanelState, p2 as Function0<Unit>, composer as Modifier, p3 as PanelColors, composer01, updateChangedFlags(changed or 1))
            // Case 2 reads the container item from p1 and the modifier from the first slot.
            2 -> Containers.Container(p1 as ContainerItem, composer as Modifier, p2 as ContainerStyle, p3 as Function2<Composer, Int, Unit>, composer01, updateChangedFlags(changed or 1))
            3 -> AuthForm.AuthenticationScreen(composer as Modifier, p1 as AuthenticationUiState, p3 as AuthViewModel, p2 as Function0<Unit>, composer01, updateChangedFlags(changed or 1))
            4 -> FeedItemViewKt.FeedItemView(composer as Modifier, p1 as FeedItem, p2 as String, p3 as Function1<String, Unit>, composer01, updateChangedFlags(changed or 1))
            5 -> AppHelpers.EditPointsScreen(composer as Modifier, p1 as ScrollableState?, p2 as EditPointsUiState, p3 as EditPointsViewModel, composer01, updateChangedFlags(changed or 1))
            6 -> MapOverlays.MapOverlay(composer as Modifier, p1 as MapUiState, p3 as DockSide, p2 as Function0<Unit>, composer01, updateChangedFlags(changed or 1))
            // Here the first slot holds a MapActivity rather than a Modifier.
            7 -> MapActivity.MapContent(composer as MapActivity, p1 as MapUiState, p2 as ClubReactionsUiState, p3 as FeedViewModel, composer01, updateChangedFlags(changed or 1))
            8 -> AppUtils.RunDetails(composer as Modifier, p1 as MapUiState, p2 as RunDetailViewModel, p3 as UserPreferences, composer01, updateChangedFlags(changed or 1))
            // The first slot holds a NoteKind in this case.
            9 -> SwitchLambda.run(composer as NoteKind, p1 as String, p2 as MapActionHandler, p3 as NoteController, composer01, updateChangedFlags(changed or 1))
            10 -> u0_2.j(composer as Modifier, p1 as MapUiState, p2 as PointsUiState, p3 as SummaryViewModel, composer01, updateChangedFlags(changed or 1))
            11 -> ViewUpdater.NotificationsScreen(composer as Modifier, p1 as NotificationsUiState, p2 as String, p3 as NotificationsRepository, composer01, updateChangedFlags(changed or 1))
            // Both handler slots share one type, so swapping p2 and p3 would pass the casts
            // unnoticed; slot order alone decides which handler is which.
            12 -> SettingsScreens.ProviderSettings(composer as Modifier, p1 as SettingsViewModel, p2 as ProviderSelectionHandler, p3 as ProviderSelectionHandler, composer01, updateChangedFlags(changed or 1))
            13 -> ButtonComposables.ActionButton(p1 as Function0<Unit>, composer as Modifier, p2 as LabelStyle, p3 as Function2<Composer, Int, Unit>, composer01, updateChangedFlags(changed or 1))
            // Case 14 reads a function, not a Modifier, from the first slot.
            14 -> ControlComposables.Control(composer as Function0<Unit>, p1 as ControlState, p2 as ControlStyle, p3 as Function2<Composer, Int, Unit>, composer01, updateChangedFlags(changed or 1))
            else -> AccountViews.UserRow(composer as User, p1 as String, p2 as Function1<Any?, Unit>, p3 as Function0<Unit>, composer01, updateChangedFlags(changed or 1))
        }
    }
}
