/*
 * Packs several composable calls into one Function2 whose id, fixed by the constructor, picks the
 * body invoke runs, with six untyped fields reused in a different role per id. Ids 0 to 5 cast the
 * fields back and forward them, with the composer and adjusted change flags, to one composable
 * each; id 6 calls Scaffold unless the composer may skip. Any other id except 7 runs the scaffold
 * measurement, which subcomposes and measures every slot and returns a layout. That pass builds an
 * id 7 instance that turns measured bar heights and insets into PaddingValues for the main
 * content.
 */
package app.compose.lambda

import R.TransitionPhase
import R.TransitionTarget
import app.feed.ClubNewPostUiState
import app.feed.ClubReactionsUiState
import composables.CachedValue
import constraints.ConstraintOffsets
import data.EntityUpdateDao
import insets.Insets
import insets.InsetsPadding
import insets.PaddingValues
import kotlin.jvm.internal.Lambda
import layout.Measurable
import layout.Placeable
import layout.SubcomposeMeasureScope
import login.LoginForm
import mapscreen.MapScreen
import placement.FabPosition
import posts.ClubNewPostScreen
import runtime.Composer
import runtime.ComposerImpl
import runtime.updateChangedFlags
import scaffold.BottomBarContent
import scaffold.FabSpacing
import scaffold.Scaffold
import scaffold.ScaffoldLayout
import scaffold.SlotId
import selection.renderSelectableItems
import transition.MarkerConfig
import ui.ListState
import ui.Modifier

// One class for several composable lambdas; [id] selects which one runs.
class ScaffoldLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * Each constructor sets this once; only the last constructor takes it as an argument.
     */
    private val id: Int
    /**
     * Role depends on id: change flags for ids 0 to 5, first Scaffold argument for 6, top bar
     * height in pixels for 7, FAB position selector in the measurement branch.
     */
    private val changed: Int
    /**
     * first to sixth are cast back in invoke by id, so a value of the wrong type fails with
     * ClassCastException only when invoked.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?
    private val sixth: Any?

    constructor(
        changed: Int,
        first: Function2<*, *, *>,
        second: CachedValue,
        third: Function2<*, *, *>,
        fourth: Function2<*, *, *>,
        fifth: EntityUpdateDao,
        sixth: Function2<*, *, *>,
    ) : super(2) {
        // id 6: fields hold the arguments Scaffold receives after changed, in the same order.
        this.id = 6
        this.changed = changed
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    constructor(
        first: Modifier,
        second: DomaUiState,
        third: Function1<*, *>,
        fourth: Function1<*, *>,
        fifth: Function1<*, *>,
        sixth: Function0<*>,
        changed: Int,
    ) : super(2) {
        this.id = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.changed = changed
    }

    constructor(
        first: Modifier,
        second: ClubNewPostUiState,
        third: Function0<*>,
        fourth: Function1<*, *>,
        fifth: Function1<*, *>,
        sixth: Function0<*>,
        changed: Int,
    ) : super(2) {
        this.id = 3
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.changed = changed
    }

    constructor(
        first: Modifier,
        second: ClubReactionsUiState,
        third: Function1<*, *>,
        fourth: Function0<*>,
        fifth: Function1<*, *>,
        sixth: Function0<*>,
        changed: Int,
    ) : super(2) {
        this.id = 4
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.changed = changed
    }

    /**
     * id 5: the two Strings are stored in second and sixth and reach MapScreen in that order.
     */
    constructor(
        first: Modifier,
        second: String,
        sixth: String,
        third: Function0<*>,
        fourth: Function0<*>,
        fifth: Function1<*, *>,
        changed: Int,
    ) : super(2) {
        this.id = 5
        this.first = first
        this.second = second
        this.sixth = sixth
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.changed = changed
    }

    constructor(
        second: MarkerConfig,
        first: Modifier,
        third: Function1<*, *>,
        fourth: ListState,
        fifth: Function1<*, *>,
        sixth: CachedValue,
        changed: Int,
    ) : super(2) {
        this.id = 1
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.changed = changed
    }

    /**
     * Same MarkerConfig-first shape as id 1 but with the Function1 before the Modifier, which
     * keeps the two overloads distinct.
     */
    constructor(
        second: MarkerConfig,
        third: Function1<*, *>,
        first: Modifier,
        fourth: TransitionTarget,
        fifth: TransitionPhase,
        sixth: Function3<*, *, *, *>,
        changed: Int,
    ) : super(2) {
        this.id = 2
        this.second = second
        this.third = third
        this.first = first
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.changed = changed
    }

    /**
     * Used by the measurement branch with id 7: insets, measure scope, top bar placeables, top bar
     * height, bottom bar placeables, nullable bottom bar height, main content.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        changed: Int,
        fourth: Any?,
        fifth: Any?,
        sixth: CachedValue,
        id: Int,
    ) : super(2) {
        this.id = id
        this.first = first
        this.second = second
        this.third = third
        this.changed = changed
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * For ids 0 to 7, a is the Composer and b the incoming change flags, read only by 6 and 7; in
     * the measurement branch a is the SubcomposeMeasureScope and b the constraints, and the layout
     * result is returned instead of Unit.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        when (id) {
            0 -> {
                val composer = a as Composer
                // The stored flags get bit 0 set before updateChangedFlags; b is ignored here and
                // in branches 1 to 5.
                val flags = updateChangedFlags(changed or 1)
                LoginForm(first as Modifier, second as DomaUiState, third as Function1<*, *>, fourth as Function1<*, *>, fifth as Function1<*, *>, sixth as Function0<*>, composer, flags)
                return Unit
            }
            1 -> {
                val composer = a as Composer
                val flags = updateChangedFlags(changed or 1)
                renderSelectableItems(second as MarkerConfig, first as Modifier, third as Function1<*, *>, fourth as ListState, fifth as Function1<*, *>, sixth as CachedValue, composer, flags)
                return Unit
            }
            2 -> {
                val composer = a as Composer
                val flags = updateChangedFlags(changed or 1)
                androidx.compose.animation.a.e(second as MarkerConfig, third as Function1<*, *>, first as Modifier, fourth as TransitionTarget, fifth as TransitionPhase, sixth as Function3<*, *, *, *>, composer, flags)
                return Unit
            }
            3 -> {
                val composer = a as Composer
                val flags = updateChangedFlags(changed or 1)
                ClubNewPostScreen(first as Modifier, second as ClubNewPostUiState, third as Function0<*>, fourth as Function1<*, *>, fifth as Function1<*, *>, sixth as Function0<*>, composer, flags)
                return Unit
            }
            4 -> {
                val composer = a as Composer
                val flags = updateChangedFlags(changed or 1)
                com.google.android.gms.internal.play_billing.B_2.b(first as Modifier, second as ClubReactionsUiState, third as Function1<*, *>, fourth as Function0<*>, fifth as Function1<*, *>, sixth as Function0<*>, composer, flags)
                return Unit
            }
            5 -> {
                val composer = a as Composer
                val flags = updateChangedFlags(changed or 1)
                MapScreen(first as Modifier, second as String, sixth as String, third as Function0<*>, fourth as Function0<*>, fifth as Function1<*, *>, composer, flags)
                return Unit
            }
            6 -> {
                val composer = a as Composer
                // Skips only when the low two bits of b equal 2 and the composer reports skipping:
                // b = 2 may skip, b = 3 or 0 always calls Scaffold.
                if (((b as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // changed goes in as Scaffold's first argument and 0 as its flags.
                    Scaffold(changed, first as Function2<*, *, *>, second as CachedValue, third as Function2<*, *, *>, fourth as Function2<*, *, *>, fifth as EntityUpdateDao, sixth as Function2<*, *, *>, composer, 0)
                }
                return Unit
            }
            7 -> {
                val composer = a as Composer
                if (((b as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = second as SubcomposeMeasureScope
                    // Top and bottom fall back to this insets padding when the matching bar is
                    // absent.
                    val insetsPadding = InsetsPadding(first as Insets, scope)
                    // Below the top bar if there is one, else below the insets
                    val top = if ((third as ArrayList<*>).isEmpty()) insetsPadding.calculateTopPadding() else scope.toDp(changed)
                    // Above the bottom bar if there is one, else above the insets
                    val bottom = if (!(fourth as ArrayList<*>).isEmpty() && fifth != null) {
                        // fifth is the bottom bar height, null when the bottom bar slot produced
                        // no placeable, so both the list and the value are checked before the
                        // cast.
                        scope.toDp(fifth as Int)
                    } else {
                        insetsPadding.calculateBottomPadding()
                    }
                    val start = androidx.compose.foundation.layout.a.f(insetsPadding, scope.layoutDirection)
                    val end = androidx.compose.foundation.layout.a.e(insetsPadding, scope.layoutDirection)
                    (sixth as CachedValue).invoke(PaddingValues(start, top, end, bottom), composer, 0)
                }
                return Unit
            }
            else -> {
                // Fields here are the slot lambdas: first top bar, second snackbar, third FAB,
                // fifth bottom bar, sixth main content; fourth holds the insets and changed the
                // FAB position.
                val scope = a as SubcomposeMeasureScope
                val constraints = (b as DpValue).packed
                val maxWidth = DpValue.widthOf(constraints)
                val maxHeight = DpValue.heightOf(constraints)

                // Top bar, bottom bar and main content are measured against this one value;
                // snackbar and FAB use it shrunk by the insets.
                val looseConstraints = DpValue.copy(constraints, 0, 0, 0, 0, 10)

                // Subcompose and measure TopBar
                val topBarMeasurables = scope.subcompose(SlotId.TopBar, first as Function2<*, *, *>)
                val topBarPlaceables = topBarMeasurables.fold(mutableListOf<Placeable>()) { acc, m ->
                    acc.add((m as Measurable).measure(looseConstraints)); acc
                }
                // 0 when the top bar slot emits nothing; the id 7 branch detects a missing top bar
                // from the list, not from this height.
                val topBarHeight = topBarPlaceables.maxOfOrNull { it.height } ?: 0

                val insets = fourth as Insets

                // Subcompose and measure Snackbar
                val snackbarMeasurables = scope.subcompose(SlotId.Snackbar, second as Function2<*, *, *>)
                // Offsets are negative: start and end insets of 16 px and a top inset of 24 px
                // measure the snackbar with 32 px less width and 24 px less height.
                val snackbarPlaceables = snackbarMeasurables.fold(mutableListOf<Placeable>()) { acc, m ->
                    acc.add(
                        (m as Measurable).measure(
                            ConstraintOffsets.offset(
                                looseConstraints,
                                -insets.startPadding(scope, scope.layoutDirection) - insets.endPadding(scope, scope.layoutDirection),
                                -insets.topPadding(scope),
                            ),
                        ),
                    ); acc
                }
                val snackbarHeight = snackbarPlaceables.maxOfOrNull { it.height } ?: 0  // for snackbar position in layout
                val snackbarWidth = snackbarPlaceables.maxOfOrNull { it.width } ?: 0     // for ScaffoldLayout struct

                // Subcompose and measure FloatingActionButton
                val fabMeasurables = scope.subcompose(SlotId.Fab, third as Function2<*, *, *>)
                val fabPlaceables = fabMeasurables.map {
                    (it as Measurable).measure(
                        ConstraintOffsets.offset(
                            looseConstraints,
                            -insets.startPadding(scope, scope.layoutDirection) - insets.endPadding(scope, scope.layoutDirection),
                            -insets.topPadding(scope),
                        ),
                    )
                }.mapNotNull { placeable ->
                    if (placeable.height == 0 || placeable.width == 0) {
                        // A zero-width or zero-height placeable counts as no FAB, so an empty or
                        // collapsed slot leaves the list empty and fabPlacement null.
                        null
                    } else {
                        placeable
                    }
                }

                // Calculate FAB position
                val fabPlacement = if (fabPlaceables.isNotEmpty()) {
                    val fabWidth = fabPlaceables.maxOfOrNull { it.width } ?: 0
                    val fabHeight = fabPlaceables.maxOfOrNull { it.height } ?: 0
                    // changed picks the side: 0 is the start edge, 2 and 3 the end edge, anything
                    // else centered, with pixel values swapped under right-to-left. With maxWidth
                    // 1080, spacing 42 px and fabWidth 147, end in Ltr gives 1080 - 42 - 147 =
                    // 891; centered gives (1080 - 147) / 2 = 466.
                    val fabLeftOffset = when (changed) {
                        0 ->
                            if (scope.layoutDirection == LayoutDirection.Ltr) {
                                scope.roundToPx(FabSpacing)
                            } else {
                                maxWidth - scope.roundToPx(FabSpacing) - fabWidth
                            }
                        2, 3 ->
                            if (scope.layoutDirection == LayoutDirection.Ltr) {
                                maxWidth - scope.roundToPx(FabSpacing) - fabWidth
                            } else {
                                scope.roundToPx(FabSpacing)
                            }
                        else -> (maxWidth - fabWidth) / 2
                    }
                    // Keeps the left offset and the FAB height, which fabOffset reads back as
                    // it.height.
                    FabPosition(fabLeftOffset, fabHeight)
                } else {
                    null
                }

                // Subcompose and measure BottomBar
                val bottomBarMeasurables = scope.subcompose(
                    SlotId.BottomBar,
                    CachedValue(BottomBarContent(fifth as Function2<*, *, *>, 4), true, -2146438447),
                )
                val bottomBarPlaceables = bottomBarMeasurables.fold(mutableListOf<Placeable>()) { acc, m ->
                    acc.add((m as Measurable).measure(looseConstraints)); acc
                }
                // Unlike topBarHeight this stays null when the bottom bar slot emits nothing, and
                // that null drives the FAB and snackbar fallbacks below.
                val bottomBarHeight = bottomBarPlaceables.maxOfOrNull { it.height }

                val fabOffset = fabPlacement?.let {
                    // The FAB sits above the bottom bar (except for position 3) or above the bottom inset,
                    // plus its own height and spacing
                    if (bottomBarHeight != null && changed != 3) {
                        // Example: bottom bar 210, FAB 147, spacing 42 gives 399; for position 3
                        // or no bottom bar, with a bottom inset of 63, it is 42 + 147 + 63 = 252.
                        bottomBarHeight + it.height + scope.roundToPx(FabSpacing)
                    } else {
                        scope.roundToPx(FabSpacing) + it.height + insets.bottomPadding(scope)
                    }
                }

                // Offset of the snackbar from the bottom: above the FAB, the bottom bar or the inset
                val contentTop = if (snackbarHeight == 0) {
                    0
                } else {
                    // Falls back from the FAB offset to the bottom bar height to the bottom inset:
                    // a 144 px snackbar above a FAB offset of 399 gives 543.
                    snackbarHeight + (fabOffset ?: bottomBarHeight ?: insets.bottomPadding(scope))
                }

                // Built only after the bars are measured, because the id 7 instance captures their
                // placeables and heights to compute the content padding.
                val mainContent = CachedValue(
                    ScaffoldLambda(insets, scope, topBarPlaceables, topBarHeight, bottomBarPlaceables, bottomBarHeight, sixth as CachedValue, 7),
                    true,
                    -1213360416,
                )

                val mainContentMeasurables = scope.subcompose(SlotId.MainContent, mainContent)
                val mainContentPlaceables = mainContentMeasurables.fold(mutableListOf<Placeable>()) { acc, m ->
                    acc.add((m as Measurable).measure(looseConstraints)); acc
                }

                // Always takes the full incoming width and height with no alignment lines;
                // ScaffoldLayout receives every list and offset computed above.
                return scope.layout(
                    maxWidth,
                    maxHeight,
                    emptyMap(),
                    ScaffoldLayout(
                        mainContentPlaceables,
                        topBarPlaceables,
                        snackbarPlaceables,
                        bottomBarPlaceables,
                        fabPlacement,
                        maxWidth,
                        snackbarWidth,
                        insets,
                        scope,
                        maxHeight,
                        contentTop,
                        bottomBarHeight,
                        fabPlaceables,
                        fabOffset,
                    ),
                )
            }
        }
    }
}
