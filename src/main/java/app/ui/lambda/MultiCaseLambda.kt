/*
 * Implements one two-argument composable callback whose body is chosen by the integer case fixed
 * at construction. The captured field holds the single value that body needs. Each call receives a
 * Composer and an Int of changed flags. Every branch first decides whether to compose or to skip
 * to the end of its group, then casts captured, which throws if a case was paired with the wrong
 * type. Cases 1, 7 and 8 each emit one text from a string resource, chosen from a device brand, a
 * back-stack route or a tab; every other case lays out a row holding a column with a title, a
 * spacer and a footer.
 */
package app.ui.lambda

import android.app.Application
import android.content.Context
import android.graphics.RectF
import app.analytics.DeviceBrand
import app.mainscreen.MainTab
import app.mainscreen.RunListItemModel
import app.render.ComposeNodeHelpers
import app.render.ComposeNodeSetter
import app.render.ComposeNodeUpdater
import channels.Emitter
import coroutines.ContinuationHolder
import draw.ModifierFactory
import filter.FilterMode
import geometry.BubbleMenuOffset
import geometry.RectF4
import gestures.InteractionSource
import gestures.PanelSetter
import gestures.SheetConfig
import graphics.RectConverter
import helpers.ComposerHelper
import indication.Indication
import layout.Arrangement
import layout.BoxMeasurePolicyFactory
import layout.ColumnMeasurePolicy
import layout.ColumnPolicy
import layout.IconButtonHelper
import layout.MeasurePolicy
import layout.SpacerComposable
import material.ColorScheme
import material.ColorSchemeHolder
import material.InteractionStateFactory
import material.LocalColors
import material.LocalContentColor
import material.MaterialText
import material.RippleSpecFactory
import material.SheetAnchorBuilder
import material.SheetStateHolder
import material.SheetValue
import navigation.RouteState
import parameter.KoinParams
import resources.StringResources
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerSlotTable
import runtime.LifecycleState
import runtime.ScopedStateHolder
import runtime.StateFlowHolder
import runtime.Updater
import scope.KoinScope
import sets.SnapshotSet
import snapshots.SnapshotContext
import snapshots.SnapshotMarker
import tokens.ColorTokens
import ui.Alignment
import ui.ComposedModifierHelper
import ui.Modifier
import ui.ModifierCompanion

/**
 * The cases that the app draws; the library callbacks merged into this class are in
 * MultiCaseLambdaLibraryRoles.
 */
class MultiCaseLambda(
    @JvmField val case: Int,
    @JvmField val captured: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * p1 is the composer and p2 the changed flags. Because case and captured are fixed fields, a
     * given instance runs the same branch on every call, recomposition included.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any case other than 1, 7 and 8 falls to the else branch, so an unknown case is treated
        // as a run-list row and its captured value is cast to RunListItemModel.
        return when (case) {
            1 -> {
                val m: Composer = p1 as Composer
                val changed: Int = (p2 as Number).toInt()
                // The body runs unless the masked flags equal 2 and the composer is skipping. For
                // example, changed = 2 gives 2 and 0xB = 2, so a skipping composer jumps to the
                // group end. changed = 3 gives 3, which differs from 2, so the text is composed
                // even while skipping.
                if (changed and 0xB != 2 || !(m as ComposerImpl).skipping()) {
                    // The label is the resource text, one space, then the brand's service name;
                    // captured must be a DeviceBrand or the cast throws.
                    val label: String =
                        StringResources.getString(m, R.string.sign_in_button_with) +
                                " " +
                                (captured as DeviceBrand).serviceName()
                    // The same argument list, differing only in the string, is used by every text
                    // call in cases 1, 7 and 8, so a styling change made here has to be repeated
                    // in those calls to keep them alike.
                    MaterialText.text(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        m,
                        0,
                        0,
                        131070,
                    )
                } else {
                    (m as ComposerImpl).skipToGroupEnd()
                }
                // Each branch ends in Unit, which is therefore what invoke returns in every case.
                Unit
            }

            7 -> {
                val composer: Composer = p1 as Composer
                val changed: Int = (p2 as Number).toInt()
                if (changed and 0xB != 2 || !(composer as ComposerImpl).skipping()) {
                    // captured may be null here; a null back stack gives a null name, which is
                    // then compared against each tab route in turn.
                    val currentBackStack: RouteState? = captured as RouteState?
                    val name: String? = currentBackStack?.route
                    // Routes are tested in the fixed order FEED, LIST, MAP, SETTINGS, and the
                    // first match wins.
                    if (name == MainTab.FEED.route()) {
                        val composerImpl: ComposerImpl = composer as ComposerImpl
                        // Each route branch opens a replace group with its own key and closes it
                        // after the text. A change of route therefore replaces that group's
                        // content instead of reusing the previous tab's slots.
                        composerImpl.startReplaceGroup(-524749171)
                        val title: String = StringResources.getString(composerImpl, MainTab.FEED.title())
                        MaterialText.text(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composerImpl,
                            0,
                            0,
                            131070,
                        )
                        // end(false) closes the replace group; the layout case below closes the
                        // nodes it started with end(true) instead.
                        composerImpl.end(false)
                    } else if (name == MainTab.LIST.route()) {
                        val composerImpl: ComposerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(-524749072)
                        val title: String = StringResources.getString(composerImpl, MainTab.LIST.title())
                        MaterialText.text(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composerImpl,
                            0,
                            0,
                            131070,
                        )
                        composerImpl.end(false)
                    } else if (name == MainTab.MAP.route()) {
                        val composerImpl: ComposerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(-524748974)
                        val title: String = StringResources.getString(composerImpl, MainTab.MAP.title())
                        MaterialText.text(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composerImpl,
                            0,
                            0,
                            131070,
                        )
                        composerImpl.end(false)
                    } else if (name == MainTab.SETTINGS.route()) {
                        val composerImpl: ComposerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(-524748871)
                        val title: String = StringResources.getString(composerImpl, MainTab.SETTINGS.title())
                        MaterialText.text(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composerImpl,
                            0,
                            0,
                            131070,
                        )
                        composerImpl.end(false)
                    } else {
                        val composerImpl: ComposerImpl = composer as ComposerImpl
                        // An unmatched route still opens and closes an empty group, so every path
                        // through this when emits exactly one group and nothing is shown.
                        composerImpl.startReplaceGroup(-524748791)
                        composerImpl.end(false)
                    }
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
                Unit
            }

            8 -> {
                val composer: Composer = p1 as Composer
                val changed: Int = (p2 as Number).toInt()
                if (changed and 0xB != 2 || !(composer as ComposerImpl).skipping()) {
                    // Unlike case 7, captured must be a non-null MainTab here or the cast throws.
                    val tab: MainTab = captured as MainTab
                    // FEED is labelled with the rail_you string rather than FEED.title(); every
                    // other tab uses its own title resource.
                    if (tab == MainTab.FEED) {
                        val composerImpl: ComposerImpl = composer as ComposerImpl
                        // The two branches use different group keys, so the FEED text and the
                        // other-tab text keep separate slot groups.
                        composerImpl.startReplaceGroup(1204950425)
                        val title: String = StringResources.getString(composerImpl, R.string.rail_you)
                        MaterialText.text(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composerImpl,
                            0,
                            0,
                            131070,
                        )
                        composerImpl.end(false)
                    } else {
                        val composerImpl: ComposerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(1204950576)
                        val title: String = StringResources.getString(composerImpl, tab.title())
                        MaterialText.text(
                            title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composerImpl,
                            0,
                            0,
                            131070,
                        )
                        composerImpl.end(false)
                    }
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val composer: Composer = p1 as Composer
                val changed: Int = (p2 as Number).toInt()
                if (changed and 0xB != 2 || !(composer as ComposerImpl).skipping()) {
                    val companion = ModifierCompanion.INSTANCE
                    // Only the row gets a modifier built with settings; the inner column and the
                    // spacer start from the bare companion.
                    val rowModifier: Modifier =
                        androidx.compose.foundation.layout.a.n(
                            companion,
                            8f,
                            0f,
                            2,
                        )
                    // The row places children from the start and centres them vertically; 48 is
                    // passed to the policy factory as given.
                    val rowPolicy: MeasurePolicy =
                        BoxMeasurePolicyFactory.rowMeasurePolicy(
                            Arrangement.start,
                            Alignment.centerVertically,
                            composer,
                            48,
                        )
                    val composerImpl: ComposerImpl = composer as ComposerImpl
                    // Key hash, composition locals and materialized modifier are read before the
                    // node starts, so they describe the current position in the composition. They
                    // are then written onto the new or reused node.
                    val rowKeyHash: Int = composerImpl.compoundKeyHash
                    val rowLocals: ComposerSlotTable = composerImpl.currentCompositionLocalMap()
                    val rowMaterialized: Modifier = ComposedModifierHelper.materialize(
                        rowModifier,
                        composer
                    )
                    val nodeFactory: ComposeNodeSetter =
                        ComposeNodeHelpers.nodeFactory
                    // startReusableNode followed by createNode when inserting, or useNode when
                    // recomposing, gives the row its node. That node stays open until the second
                    // end(true) below.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy: ComposeNodeUpdater =
                        ComposeNodeHelpers.setMeasurePolicy
                    // Measure policy and locals are written through Updater.set, and the same
                    // setter objects are reused for the column node.
                    Updater.set(rowPolicy, setMeasurePolicy, composer)
                    val setLocals: ComposeNodeUpdater = ComposeNodeHelpers.setCompositionLocals
                    Updater.set(rowLocals, setLocals, composer)
                    val setKeyHash: ComposeNodeUpdater =
                        ComposeNodeHelpers.setCompositeKeyHash
                    // The key hash is applied on first insertion or when the remembered value
                    // differs from the current hash; an equal remembered hash on recomposition
                    // skips this step.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        ComposerHelper.applyCompositeKeyHash(
                            rowKeyHash,
                            composerImpl,
                            rowKeyHash,
                            setKeyHash,
                        )
                    }
                    val setModifier: ComposeNodeUpdater =
                        ComposeNodeHelpers.setModifier
                    // The modifier is set after policy, locals and key hash, the same order used
                    // again for the column.
                    Updater.set(rowMaterialized, setModifier, composer)
                    // The column is started while the row is still open, so its node becomes the
                    // row's child.
                    val columnPolicy: ColumnPolicy =
                        ColumnMeasurePolicy.columnMeasurePolicy(
                            Arrangement.top,
                            Alignment.start,
                            composer,
                            0,
                        )
                    val columnKeyHash: Int = composerImpl.compoundKeyHash
                    val columnLocals: ComposerSlotTable = composerImpl.currentCompositionLocalMap()
                    val columnMaterialized: Modifier = ComposedModifierHelper.materialize(
                        companion,
                        composer
                    )
                    // Same create-or-reuse step as for the row, with the same nodeFactory.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(columnPolicy, setMeasurePolicy, composer)
                    Updater.set(columnLocals, setLocals, composer)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        ComposerHelper.applyCompositeKeyHash(
                            columnKeyHash,
                            composerImpl,
                            columnKeyHash,
                            setKeyHash,
                        )
                    }
                    Updater.set(columnMaterialized, setModifier, composer)
                    // captured must be a RunListItemModel; any other type makes this cast throw
                    // after both nodes have already been started.
                    val item: RunListItemModel =
                        captured as RunListItemModel
                    val title: String = item.title
                    // The title style is read from the ColorScheme provided under LocalColors and
                    // its colour from the ColorSchemeHolder under LocalContentColor. Both locals
                    // are consumed again for the footer.
                    val typographyLocal = LocalColors.local
                    val titleStyle: TextStyle =
                        (composerImpl.consume(typographyLocal) as ColorScheme).titleStyle
                    val colorLocal = LocalContentColor.local
                    // The title is styled by copying titleStyle with titleColor passed as the
                    // second argument of copyWith.
                    MaterialText.text(
                        title,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyle.copyWith(
                            titleStyle,
                            (composerImpl.consume(colorLocal) as ColorSchemeHolder).titleColor,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            0L,
                            null,
                            null,
                            16777214,
                        ),
                        composer,
                        0,
                        0,
                        65534,
                    )
                    // A spacer separates the title from the footer inside the column.
                    SpacerComposable.spacer(
                        androidx.compose.foundation.layout.c_2.f(
                            companion,
                            4f,
                        ),
                        composer,
                    )
                    // The footer style pairs captionStyle with captionColor in the same way that
                    // the title pairs titleStyle with titleColor.
                    val labelStyle: TextStyle = TextStyle.copyWith(
                        (composerImpl.consume(typographyLocal) as ColorScheme).captionStyle,
                        (composerImpl.consume(colorLocal) as ColorSchemeHolder).captionColor,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        0L,
                        null,
                        null,
                        16777214,
                    )
                    // footerTitle is shown as the second line of the column, below the spacer.
                    MaterialText.text(
                        item.footerTitle,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelStyle,
                        composer,
                        0,
                        0,
                        65534,
                    )
                    // The first end(true) closes the column node and the second closes the row.
                    // They must stay in this order and match the two startReusableNode calls, or
                    // the node tree is left unbalanced.
                    composerImpl.end(true)
                    composerImpl.end(true)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
