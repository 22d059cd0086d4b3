/*
 * Gathers static helpers in a companion object next to instance methods that build Typefaces from
 * font resources. The Compose functions each open a restart group and fold per-parameter change
 * flags into a dirty mask. They skip their body when every flag reads unchanged and the composer
 * is skipping, then register a restart object that replays the call. aboutSection and
 * socialLinksRow emit a layout node by hand and call titledIconButton or socialLinkButton inside
 * it. Vector icons, the main-thread Handler and reflected builder handles are created on first use
 * and kept in static fields.
 */
package app.support

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import backpress.BackCallback
import backpress.BackHandlerRestart
import backpress.OnBackPressedDispatcherOwnerCompanion
import beyondbounds.BeyondBoundsInfo
import buttons.TitledButtonRestart
import common.HashUtils
import content.IconLabelContent
import density.DensityFactory
import drawable.DrawableManager
import effects.BackCallbackUpdater
import encoding.Decoder
import encoding.Encoder
import app.common.DateFormatException
import font.FontVariations
import font.TypefaceUtils
import fonts.FontFamilyFilesEntry
import graphics.ColorUtil
import graphics.SolidColor
import hash.HashFunction
import app.textinput.ComposerHelper
import icons.OutlinedIcons
import json.JsonDecoder
import json.JsonEncoder
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnMeasurePolicy
import layout.RowMeasurePolicy
import lazylayout.Interval
import lazylayout.LazyItemProvider
import lazylayout.PinnedItem
import lazylayout.PinnedItemList
import app.settings.OpenSocialLinkAction
import main.MainActivity
import app.maps.util.MapSupportUtils
import matching.StyleMatcher
import material.ButtonStyles
import material.Buttons
import material.Texts
import material.ThemeColors
import material.ThemeLocals
import app.render.ComposeNodeSetter
import palette.Palette
import paths.PathBuilder
import provider.FontInfo
import ranges.MathUtils
import app.util2.Icons
import restart.SocialButtonRestart
import runtime.ComposerSlotTable
import runtime.Effects
import saveable.RegistryLocals
import saveable.StateHolder
import saveable.StateHolderInitializer
import saveable.StateRegistry
import app.compose.lambda.ScreenContent
import semantics.SemanticsConfig
import semantics.UriCallback
import settings.AboutSectionHolder
import settings.DispatcherRegistration
import shared.SharedUtils
import social.SocialIconContent
import state.AccountUiState
import style.VariationFormatter
import tasks.Task
import tasks.TaskQueue
import text.TextRanges
import app.ui.lambda.TextStyle
import time.DurationUnit
import ui.Alignments
import ui.ComposedModifierHelper
import units.TextUnits
import util.IconCache
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.VectorDefaults
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Shared helpers: about-screen composables, cached vector icons, text and duration
 * formatting, serializer checks and typeface utilities.
 */
@OptIn(InternalComposeApi::class)
abstract class IconButtonSection {
    init {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Fields start null. mainHandler, the three reflection handles, arrowBackIcon and contrastIcon
     * are filled on first use by getMainHandler, loadRotationBuilder, getArrowBackIcon and
     * getContrastIcon, then shared by every later caller.
     */
    companion object {
        /**
         * Volatile so a thread that sees a non-null value on the unlocked fast path of
         * getMainHandler also sees the fully constructed Handler.
         */
        @Volatile
        @JvmField
        var mainHandler: Handler? = null

        /**
         * Set together with setRotationMethod and buildMethod by loadRotationBuilder; if any of
         * the three is still null, the next call looks all three up again.
         */
        @JvmField
        var builderConstructor: Constructor<*>? = null

        @JvmField
        var setRotationMethod: Method? = null

        @JvmField
        var buildMethod: Method? = null

        /**
         * Memoized result of getArrowBackIcon, returned as is on later calls.
         */
        @JvmField
        var arrowBackIcon: ImageVector? = null

        @JvmField
        var cachedIcon: ImageVector? = null

        /**
         * Memoized result of getContrastIcon.
         */
        @JvmField
        var contrastIcon: ImageVector? = null

        @JvmField
        var extraCachedIcon: ImageVector? = null

        /**
         * Drops the last entry and appends s, so a non-empty list keeps its size and an empty one
         * grows to one element: [a, b] becomes [a, s] and [] becomes [s].
         */
        @JvmStatic
        fun replaceLastElement(list: MutableList<AccountUiState>, s: AccountUiState) {
            if (list.isNotEmpty()) {
                list.removeAt(list.lastIndex)
            }
            list.add(s)
        }

        @JvmStatic
        fun currentResources(composer: Composer): Resources {
            // The configuration value itself is unused. Reading the local subscribes the caller to
            // configuration changes, so the Resources on the next line are fetched again after,
            // say, a locale or density change.
            composer.consume(LocalConfiguration)
            return composer.consume(LocalContext).resources
        }

        @JvmStatic
        fun applyFontVariations(typeface: Typeface?, variations: FontVariations, context: Context): Typeface? {
            val paintHolder = TypefaceUtils.paintHolder
            var result = typeface
            // A null typeface yields null and an empty settings list returns the input unchanged;
            // only the remaining case touches a Paint.
            if (typeface == null) {
                result = null
            } else {
                val settings = variations.settings
                if (!settings.isEmpty()) {
                    // The Paint is kept in TypefaceUtils.paintHolder and reused, so its typeface
                    // and variation settings are overwritten on every call.
                    val cache = TypefaceUtils.paintHolder
                    var paint = cache.get() as Paint?
                    if (paint == null) {
                        paint = Paint()
                        cache.set(paint)
                    }
                    paint.typeface = typeface
                    val density = DensityFactory.fromContext(context)
                    // Each setting is formatted by VariationFormatter with the context's density,
                    // and the entries are joined with joinToString's default comma-and-space
                    // separator. Setting this on the Paint derives a varied typeface from the one
                    // assigned just above, which is then read back.
                    paint.fontVariationSettings = settings.joinToString(transform = VariationFormatter(3, density))
                    result = paint.typeface
                }
            }
            return result
        }

        @JvmStatic
        fun extractResultElement(element: XmlElementReader, operation: String): XmlElementReader {
            // Expects a two-level envelope named after the operation. For operation GetItem the
            // root must be GetItemResponse and its first child GetItemResult, and that child is
            // returned.
            val rootName = operation + "Response"
            val resultName = operation + "Result"
            if (element.tagName() != rootName) {
                throw DateFormatException("invalid root, expected $rootName; found `${element.tag}`")
            }
            val result = element.firstChild()
            // A missing first child and a wrongly named one both raise DateFormatException; only
            // the first child is checked, and later siblings are ignored.
            if (result == null || result.tagName() != resultName) {
                throw DateFormatException("invalid result, expected $resultName; found `${result?.tag}`")
            }
            return result
        }

        /** Shifts or trims the packed range [l1] after the packed range [l2] is removed. */
        @JvmStatic
        fun unionIntRange(l1: Long, l2: Long): Long {
            // e1 and d1 start as the start and end of l1 and are adjusted in one of several cases.
            // When l2 lies wholly after l1, no branch runs and l1 comes back unchanged.
            var e1 = TextRanges.start(l1)
            var d1 = TextRanges.end(l1)
            // Overlap test: each range starts before the other ends, so l1 2..4 and l2 4..6, which
            // only meet at 4, are treated as disjoint.
            if (TextRanges.start(l2) < TextRanges.end(l1) && TextRanges.start(l1) < TextRanges.end(l2)) {
                // l2 covers l1 entirely, so l1 collapses to an empty range at l2's start: l1 4..6
                // with l2 2..8 becomes 2..2.
                if (TextRanges.start(l2) <= TextRanges.start(l1) && TextRanges.end(l1) <= TextRanges.end(l2)) {
                    e1 = TextRanges.start(l2)
                    d1 = e1
                } else if (TextRanges.start(l1) <= TextRanges.start(l2) && TextRanges.end(l2) <= TextRanges.end(l1)) {
                    // l1 covers l2, so only the end shrinks by l2's length: l1 2..8 with l2 4..6
                    // becomes 2..6.
                    d1 -= TextRanges.length(l2)
                } else {
                    // Partial overlap. If l2 starts inside l1 (l1 2..6, l2 4..8), l1 is cut at
                    // l2's start, giving 2..4. If l2 starts first (l1 4..8, l2 2..6), l1 moves to
                    // l2's start and its end loses l2's length, also giving 2..4.
                    val e2 = TextRanges.start(l2)
                    if (e1 >= TextRanges.end(l2) || e2 > e1) {
                        d1 = TextRanges.start(l2)
                    } else {
                        e1 = TextRanges.start(l2)
                        d1 -= TextRanges.length(l2)
                    }
                }
            } else if (d1 > TextRanges.start(l2)) {
                e1 -= TextRanges.length(l2)
                d1 -= TextRanges.length(l2)
            }
            return MathUtils.packRange(e1, d1)
        }

        /** Replaces each %s with the next argument; leftover arguments are appended in brackets. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun formatTemplate(s1: String, vararg os: Any?): String {
            // Each slot of the varargs array is overwritten with its string form before any
            // formatting happens.
            val values = os as Array<Any?>
            val length = values.size
            for (index in 0 until length) {
                val arg = values[index]
                // A null becomes the text null. An argument whose toString throws an Exception is
                // logged at WARNING and replaced by <class@identityHash threw ExceptionClass>, so
                // that argument does not abort the message.
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val description = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for $description", e
                            )
                        "<$description threw ${e.javaClass.name}>"
                    }
                }
            }
            // The capacity allows 16 characters per argument on top of the template length; it
            // only sizes the buffer.
            val stringBuilder = StringBuilder(s1.length + length * 16)
            var argIndex = 0
            var start = 0
            // Placeholders are consumed left to right, one per argument. The search stops at the
            // first missing %s, and any %s beyond the last argument is copied literally: "%s and
            // %s" with (1) gives "1 and %s".
            while (argIndex < values.size) {
                val placeholder = s1.indexOf("%s", start)
                if (placeholder == -1) break
                stringBuilder.append(s1, start, placeholder)
                stringBuilder.append(values[argIndex])
                start = placeholder + 2
                argIndex++
            }
            stringBuilder.append(s1, start, s1.length)
            // Unused arguments are appended rather than dropped: "x=%s" with (1, 2, 3) gives "x=1
            // [2, 3]".
            if (argIndex < values.size) {
                stringBuilder.append(" [")
                stringBuilder.append(values[argIndex])
                for (rest in argIndex + 1 until values.size) {
                    stringBuilder.append(", ")
                    stringBuilder.append(values[rest])
                }
                stringBuilder.append(']')
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun backHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
            var isEnabled = enabled
            composer.startRestartGroup(-361453782)
            // Bit 0 of defaults means enabled was omitted: its slot is marked 6 and enabled is
            // forced to true below, without asking the composer. Otherwise a slot the caller left
            // empty gets 4 when composer.changed reports a new value and 2 when it does not.
            val enabledDefault = defaults and 1
            val dirty = if (enabledDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.changed(isEnabled)) 4 else 2) or changed
            } else {
                changed
            }
            // The onBack slot works the same one position up: 32 for changed and 16 for same, left
            // untouched when the caller already filled it.
            val dirtyWithAction = if ((changed and 0x30) == 0) dirty or (if (composer.changed(onBack)) 32 else 16) else dirty
            // 0x13 keeps bit 0 and the low-order flag of each slot. The body is skipped only when
            // that gives 18, meaning both slots read same (2 and 16), and the composer is
            // skipping.
            if ((dirtyWithAction and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                // rememberUpdatedState lets the single BackCallback created below always invoke
                // the latest onBack without being rebuilt when the lambda instance changes.
                val currentOnBack = ComposerSlotTable.rememberUpdatedState(onBack, composer)
                composer.startReplaceGroup(-971159753)
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                // The BackCallback is created only on first composition, with the enabled value of
                // that moment; later changes to enabled reach it through the updater below, not
                // through recreation.
                if (remembered == empty) {
                    remembered = BackCallback(currentOnBack, isEnabled)
                    composer.updateRememberedValue(remembered)
                }
                val backCallback = remembered as BackCallback
                composer.endReplaceGroup()
                composer.startReplaceGroup(-971159481)
                // The updater lambda is rebuilt when the callback or enabled changes. sideEffect
                // runs it after each applied composition, pushing the current enabled value into
                // the callback.
                val callbackChanged = composer.changed(backCallback) or composer.changed(isEnabled)
                var updater = composer.rememberedValue()
                if (callbackChanged || updater == empty) {
                    updater = BackCallbackUpdater(backCallback, isEnabled, 1)
                    composer.updateRememberedValue(updater)
                }
                val updateEnabled = updater as () -> Unit
                composer.endReplaceGroup()
                Effects.sideEffect(updateEnabled, composer)
                // Composition fails here when no dispatcher owner is provided, instead of quietly
                // ignoring back presses.
                val owner = OnBackPressedDispatcherOwnerCompanion.current(composer)
                    ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                val onBackPressedDispatcher = owner.onBackPressedDispatcher
                val lifecycleOwner = composer.consume(LocalLifecycleOwner)
                composer.startReplaceGroup(-971159120)
                // The registration lambda is rebuilt when dispatcher, lifecycle owner or callback
                // change. disposableEffect receives lifecycleOwner and the dispatcher as its keys.
                val keysChanged = composer.changed(onBackPressedDispatcher) or composer.changed(lifecycleOwner) or
                    composer.changed(backCallback)
                var registration = composer.rememberedValue()
                if (keysChanged || registration == empty) {
                    registration = DispatcherRegistration(onBackPressedDispatcher, lifecycleOwner, backCallback, 19)
                    composer.updateRememberedValue(registration)
                }
                val register = registration as Function1<*, *>
                composer.endReplaceGroup()
                Effects.disposableEffect(lifecycleOwner, onBackPressedDispatcher, register, composer)
            }
            // The restart object replays the call with the resolved enabled value and the original
            // changed and defaults masks, so recomposing just this scope repeats the same dirty
            // logic.
            composer.endRestartGroup()?.updateScope(BackHandlerRestart(isEnabled, onBack, changed, defaults))
        }

        @JvmStatic
        fun titledIconButton(
            icon: ImageVector,
            title: String,
            action: () -> Unit,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(16674026)
            // Each parameter owns a 3-bit slot in dirty: icon bits 1-3, title 4-6, action 7-9 and
            // modifier 10-12. A slot the caller already filled is kept; otherwise it gets the
            // changed or same flag. The action is compared with changedInstance.
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(icon)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(title)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedInstance(action)) 256 else 128)
            }
            // Bit 3 of defaults means no modifier was passed. Its slot is marked 0xc00, and
            // Modifier replaces the argument inside the body.
            val modifierDefault = defaults and 8
            var currentModifier: Modifier?
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
                currentModifier = modifier
            } else if ((changed and 0x1c00) == 0) {
                currentModifier = modifier
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            } else {
                currentModifier = modifier
            }
            // 1170 is 2 + 16 + 128 + 1024, the same flag of all four slots under mask 0x16db. Any
            // changed parameter, or a composer that is not skipping, runs the body.
            if ((dirty and 0x16db) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier
                }
                val contentPadding = ButtonStyles.contentPadding
                val buttonColors = ButtonStyles.buttonColors(
                    (composer.consume(ThemeLocals.colors) as ThemeColors).buttonContainer,
                    Palette.buttonContent,
                    composer,
                    12
                )
                val elevation = ButtonStyles.elevation(0, 30)
                // The label content is wrapped as a composable lambda holding icon, title and the
                // dirty mask, so the inner content can see the same change flags.
                val content = ComposableLambdas.composableLambda(composer, -934684934, IconLabelContent(icon, title, dirty, 3))
                // Shifting right by 6 moves the action slot (bits 7-9) into bits 1-3 and the
                // modifier slot (bits 10-12) into bits 4-6. These are Buttons.button's first two
                // parameter positions, so the callee reuses these results instead of comparing
                // again.
                val shifted = dirty shr 6
                Buttons.button(
                    action, currentModifier, false, null, buttonColors, elevation, null, null, null, content, composer,
                    (shifted and 0xe) or 0x30000000 or (shifted and 0x70), 460
                )
            }
            // currentModifier is recorded rather than the raw argument. defaults still carries bit
            // 3, so a replay substitutes Modifier again whenever none was passed.
            composer.endRestartGroup()?.updateScope(
                TitledButtonRestart(icon, title, action, currentModifier, changed, defaults)
            )
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun aboutSection(
            showContact: Boolean,
            rateTapped: () -> Unit,
            emailTapped: () -> Unit,
            activity: MainActivity,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(432429007)
            // Slots: showContact bits 1-3, rateTapped 4-6, emailTapped 7-9 and activity 10-12. The
            // three reference parameters are compared by instance.
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(showContact)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedInstance(rateTapped)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedInstance(emailTapped)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changedInstance(activity)) 2048 else 1024)
            }
            // Same 1170 test as in titledIconButton: all four slots must read same before the
            // whole column is skipped.
            if ((dirty and 0x16db) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier
                // From here to endNode one column node is emitted. The node is reused when
                // recomposing and created when inserting, then measure policy, composition locals,
                // key hash and modifier are pushed into it.
                val measurePolicy = ColumnMeasurePolicy.create(
                    Arrangements.columnArrangement, Alignments.columnAlignment, composer, 0
                )
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = ComposedModifierHelper.materialize(modifier, composer)
                val factory = ComposeNodeSetter.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposerSlotTable.updateNode(measurePolicy, ComposeNodeSetter.setMeasurePolicy, composer)
                ComposerSlotTable.updateNode(localMap, ComposeNodeSetter.setLocalMap, composer)
                val setKeyHash = ComposeNodeSetter.setCompositeKeyHash
                // The key hash is applied only when inserting or when the remembered value
                // differs, so an unchanged hash causes no node update.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposerHelper.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                ComposerSlotTable.updateNode(materializedModifier, ComposeNodeSetter.setModifier, composer)

                // The outlined star is built once into IconCache.starBorder and read from there
                // afterwards; path coordinates lie in the 24x24 viewport given to the builder.
                var starBorder = IconCache.starBorder
                if (starBorder == null) {
                    val builder = ImageVectorBuilder("Outlined.StarBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.fillType
                    val fill = SolidColor(ColorUtil.defaultColor)
                    val path = PathBuilder(4, false)
                    path.moveTo(22.0f, 9.24f)
                    path.lineToRelative(-7.19f, -0.62f)
                    path.lineTo(12.0f, 2.0f)
                    path.lineTo(9.19f, 8.63f)
                    path.lineTo(2.0f, 9.24f)
                    path.lineToRelative(5.46f, 4.73f)
                    path.lineTo(5.82f, 21.0f)
                    path.lineTo(12.0f, 17.27f)
                    path.lineTo(18.18f, 21.0f)
                    path.lineToRelative(-1.63f, -7.03f)
                    path.lineTo(22.0f, 9.24f)
                    path.close()
                    path.moveTo(12.0f, 15.4f)
                    path.lineToRelative(-3.76f, 2.27f)
                    path.lineToRelative(1.0f, -4.28f)
                    path.lineToRelative(-3.32f, -2.88f)
                    path.lineToRelative(4.38f, -0.38f)
                    path.lineTo(12.0f, 6.1f)
                    path.lineToRelative(1.71f, 4.04f)
                    path.lineToRelative(4.38f, 0.38f)
                    path.lineToRelative(-3.32f, 2.88f)
                    path.lineToRelative(1.0f, 4.28f)
                    path.lineTo(12.0f, 15.4f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                    starBorder = builder.build()
                    IconCache.starBorder = starBorder
                }
                // (dirty shl 3) and 0x380 moves rateTapped's slot from bits 4-6 into bits 7-9, the
                // action slot of titledIconButton. defaults 8 makes it use Modifier for the null
                // modifier, and the title slot stays 0, so the callee compares the resolved string
                // itself.
                titledIconButton(
                    starBorder, Icons.stringResource(composer, 2132017219), rateTapped, null, composer,
                    (dirty shl 3) and 0x380, 8
                )

                // Same lazy caching for the link icon, stored in OutlinedIcons.link.
                var link = OutlinedIcons.link
                if (link == null) {
                    val builder = ImageVectorBuilder("Outlined.Link", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.fillType
                    val fill = SolidColor(ColorUtil.defaultColor)
                    val path = PathBuilder(4, false)
                    path.moveTo(17.0f, 7.0f)
                    path.horizontalLineToRelative(-4.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(4.0f)
                    path.curveToRelative(1.65f, 0.0f, 3.0f, 1.35f, 3.0f, 3.0f)
                    path.reflectiveCurveToRelative(-1.35f, 3.0f, -3.0f, 3.0f)
                    path.horizontalLineToRelative(-4.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(4.0f)
                    path.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                    path.reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f)
                    path.close()
                    path.moveTo(11.0f, 15.0f)
                    path.lineTo(7.0f, 15.0f)
                    path.curveToRelative(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f)
                    path.reflectiveCurveToRelative(1.35f, -3.0f, 3.0f, -3.0f)
                    path.horizontalLineToRelative(4.0f)
                    path.lineTo(11.0f, 7.0f)
                    path.lineTo(7.0f, 7.0f)
                    path.curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
                    path.reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f)
                    path.horizontalLineToRelative(4.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.close()
                    path.moveTo(8.0f, 11.0f)
                    path.horizontalLineToRelative(8.0f)
                    path.verticalLineToRelative(2.0f)
                    path.lineTo(8.0f, 13.0f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                    link = builder.build()
                    OutlinedIcons.link = link
                }

                // The open-site action is remembered and rebuilt only when activity changes, so
                // titledIconButton receives the same lambda instance and can skip.
                val activityChanged = composer.changed(activity)
                var openSite = composer.rememberedValue()
                if (activityChanged || openSite == Composer.Empty) {
                    openSite = OpenSocialLinkAction(activity, 0)
                    composer.updateRememberedValue(openSite)
                }
                // 48 (0x30) fills the title slot, so titledIconButton does not compare the literal
                // title. The action slot stays 0 and is checked by instance.
                titledIconButton(link, "homepage.example", openSite as () -> Unit, null, composer, 48, 8)

                // The contact block sits in its own replace group, so toggling showContact inserts
                // or removes only this group's slots.
                composer.startReplaceGroup(1582790385)
                if (showContact) {
                    val hint = Icons.stringResource(composer, 2132017445)
                    // The hint uses the theme's hintText colour at 14 sp.
                    val style = TextStyle(
                        (composer.consume(ThemeLocals.colors) as ThemeColors).hintText,
                        TextUnits.sp(14), null, null, null, 0L, null, 0, 0L, 16777212
                    )
                    Texts.text(
                        hint, modifier.padding(horizontal = 24.dp), 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532
                    )
                    // emailTapped already occupies bits 7-9 in dirty, the same slot
                    // titledIconButton uses for its action, so it is masked without shifting. 0x30
                    // again fixes the literal title.
                    titledIconButton(
                        MapSupportUtils.emailIcon(), "mail@homepage.example", emailTapped, null, composer,
                        (dirty and 0x380) or 0x30, 8
                    )
                }
                composer.endReplaceGroup()
                // Closes the column opened by startReusableNode; both sit on the non-skipped path,
                // so they always pair.
                composer.endNode()
            }
            // AboutSectionHolder replays the call with the original changed mask when only this
            // scope recomposes.
            composer.endRestartGroup()?.updateScope(
                AboutSectionHolder(showContact, rateTapped, emailTapped, activity, changed)
            )
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun socialLinksRow(activity: MainActivity, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1292464736)
            // Only the activity slot (bits 1-3) is tracked. A result of 2 under mask 0xb means it
            // reads same and bit 0 is clear.
            val dirty = if ((changed and 0xe) == 0) (if (composer.changedInstance(activity)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The row is full width and 32 dp tall, inside 16 dp of vertical padding applied
                // before the height.
                val modifier = Modifier.padding(vertical = 16.dp).height(32.dp).fillMaxWidth(1.0f)
                // Node emission follows the same sequence as in aboutSection, here with a row
                // measure policy.
                val measurePolicy = RowMeasurePolicy.create(Arrangements.rowArrangement, Alignments.rowAlignment, composer, 6)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = ComposedModifierHelper.materialize(modifier, composer)
                val factory = ComposeNodeSetter.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposerSlotTable.updateNode(measurePolicy, ComposeNodeSetter.setMeasurePolicy, composer)
                ComposerSlotTable.updateNode(localMap, ComposeNodeSetter.setLocalMap, composer)
                val setKeyHash = ComposeNodeSetter.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposerHelper.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                ComposerSlotTable.updateNode(materializedModifier, ComposeNodeSetter.setModifier, composer)

                // Each of the three click actions is remembered in its own slot, in fixed order,
                // and rebuilt only when activity changes. They pass 1, 2 and 3 to
                // OpenSocialLinkAction, while aboutSection uses 0.
                val instagramChanged = composer.changed(activity)
                var openInstagram = composer.rememberedValue()
                val empty = Composer.Empty
                if (instagramChanged || openInstagram == empty) {
                    openInstagram = OpenSocialLinkAction(activity, 1)
                    composer.updateRememberedValue(openInstagram)
                }
                // 48 fixes the label slot, so the literal string is not compared; the integer and
                // the action are still checked by the callee.
                socialLinkButton(2131231022, "Instagram", openInstagram as () -> Unit, composer, 48)

                val tikTokChanged = composer.changed(activity)
                var openTikTok = composer.rememberedValue()
                if (tikTokChanged || openTikTok == empty) {
                    openTikTok = OpenSocialLinkAction(activity, 2)
                    composer.updateRememberedValue(openTikTok)
                }
                socialLinkButton(2131231138, "TikTok", openTikTok as () -> Unit, composer, 48)

                val facebookChanged = composer.changed(activity)
                var openFacebook = composer.rememberedValue()
                if (facebookChanged || openFacebook == empty) {
                    openFacebook = OpenSocialLinkAction(activity, 3)
                    composer.updateRememberedValue(openFacebook)
                }
                socialLinkButton(2131231001, "Facebook", openFacebook as () -> Unit, composer, 48)
                composer.endNode()
            }
            // ScreenContent replays this function with the same activity and changed mask on
            // restart.
            composer.endRestartGroup()?.updateScope(ScreenContent(activity, changed, 24))
        }

        @JvmStatic
        fun socialLinkButton(i1: Int, s1: String, action: () -> Unit, composer: Composer, i2: Int) {
            composer.startRestartGroup(-2107668535)
            // Slots: i1 bits 1-3, s1 bits 4-6 and action bits 7-9. Mask 0x2db with result 146 (2 +
            // 16 + 128) means all three read same.
            var int1 = if ((i2 and 0xe) == 0) (if (composer.changed(i1)) 4 else 2) or i2 else i2
            if ((i2 and 0x70) == 0) {
                int1 = int1 or (if (composer.changed(s1)) 32 else 16)
            }
            if ((i2 and 0x380) == 0) {
                int1 = int1 or (if (composer.changedInstance(action)) 256 else 128)
            }
            if ((int1 and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // (int1 shr 6) and 0xe hands the action's change flags to iconButton's first
                // parameter. The content lambda receives s1, i1 and int1.
                Buttons.iconButton(
                    action, null, false, null, null,
                    ComposableLambdas.composableLambda(composer, 1041055078, SocialIconContent(s1, i1, int1, 4)),
                    composer, ((int1 shr 6) and 0xe) or 0x30000, 30
                )
            }
            composer.endRestartGroup()?.updateScope(SocialButtonRestart(i1, i2, 5, action, s1))
        }

        @JvmStatic
        fun logFormatted(logger: Logger, task: Task, queue: TaskQueue, s1: String) {
            // Pads the middle text to 22 characters, left-aligned, so task names line up in the
            // log; longer text is not cut. Queue Q, text "starting" and task T give "Q starting",
            // 14 spaces, then ": T".
            logger.fine(
                queue.name + " " + String.format("%-22s", s1) + ": " + task.name
            )
        }

        /**
         * Throws IllegalStateException naming the actual encoder class when the serializer runs
         * under a non-JSON format; it returns nothing on success.
         */
        @JvmStatic
        fun requireJsonEncoder(encoder: Encoder) {
            (encoder as? JsonEncoder)
                ?: throw IllegalStateException(
                    "This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${encoder::class}"
                )
        }

        /**
         * Same guard for decoding, but it returns the cast decoder so the caller can use
         * JSON-specific reads.
         */
        @JvmStatic
        fun requireJsonDecoder(decoder: Decoder): JsonDecoder {
            return (decoder as? JsonDecoder)
                ?: throw IllegalStateException(
                    "This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${decoder::class}"
                )
        }

        /** Indices of pinned items outside the interval range, followed by every index of that range. */
        @JvmStatic
        fun getVisibleItemIndices(
            itemProvider: LazyItemProvider,
            pinnedItems: PinnedItemList,
            beyondBoundsInfo: BeyondBoundsInfo
        ): List<Int> {
            // Nothing to report when there are neither intervals nor pinned items.
            if (!beyondBoundsInfo.intervals.isNotEmpty() && pinnedItems.items.isEmpty()) return emptyList()
            val list = ArrayList<Int>()
            val intervals = beyondBoundsInfo.intervals
            val visibleRange: IntRange
            // The range runs from the smallest interval start to the largest interval end, capped
            // at the last item index, so gaps between intervals are included. Intervals 3..5 and
            // 8..10 with 9 items give 3..8.
            if (intervals.isNotEmpty()) {
                val emptyRange = IntRange.EMPTY
                if (intervals.isEmpty()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val starts = intervals.content
                var minIndex = (starts[0] as Interval).start
                val startCount = intervals.size
                if (startCount > 0) {
                    var k = 0
                    do {
                        val start = (starts[k] as Interval).start
                        if (start < minIndex) {
                            minIndex = start
                        }
                    } while (++k < startCount)
                }
                // A negative smallest start is rejected with IllegalArgumentException.
                if (minIndex < 0) {
                    throw IllegalArgumentException("negative minIndex")
                }
                if (intervals.isEmpty()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val ends = intervals.content
                var maxIndex = (ends[0] as Interval).end
                val endCount = intervals.size
                if (endCount > 0) {
                    var k = 0
                    do {
                        val end = (ends[k] as Interval).end
                        if (end > maxIndex) {
                            maxIndex = end
                        }
                    } while (++k < endCount)
                }
                // With zero items the upper bound becomes -1, so the range is empty, and every
                // pinned index then fails the bounds check below.
                visibleRange = IntRange(minIndex, Math.min(maxIndex, itemProvider.itemCount() - 1))
            } else {
                visibleRange = IntRange.EMPTY
            }

            val count = pinnedItems.items.size
            for (index in 0 until count) {
                val item = pinnedItems.get(index) as PinnedItem
                // Each pinned item's current index is resolved by findIndexByKey from its key and
                // its last known index.
                val pinnedIndex = MapSupportUtils.findIndexByKey(itemProvider, item.key, item.indexState.currentValue())
                val first = visibleRange.first
                // Only pinned indices outside the range and within 0 until itemCount are added
                // here; those inside the range come from the range loop instead.
                if ((pinnedIndex > visibleRange.last || first > pinnedIndex) &&
                    pinnedIndex >= 0 && pinnedIndex < itemProvider.itemCount()
                ) {
                    list.add(pinnedIndex)
                }
            }

            // Pinned indices come first, then the range in ascending order: with pinned index 1
            // and the range 3..8 the result is [1, 3, 4, 5, 6, 7, 8].
            for (visibleIndex in visibleRange.first..visibleRange.last) {
                list.add(visibleIndex)
            }

            return list
        }

        @JvmStatic
        fun convertDouble(d1: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            // c is how many target units fit in one source unit. TimeUnit.convert truncates, so c
            // is 0 when the target is coarser. Seconds to milliseconds gives c = 1000, and 2.5 s
            // becomes 2500.0.
            val c = targetUnit.`getTimeUnit$kotlin_stdlib`().convert(1L, sourceUnit.`getTimeUnit$kotlin_stdlib`())
            if (c > 0L) {
                return d1 * c
            }
            // For a coarser target, divide by the reverse factor instead: 1500.0 ms to seconds
            // divides by 1000 and yields 1.5, keeping the fraction that integer conversion would
            // lose.
            return d1 / sourceUnit.`getTimeUnit$kotlin_stdlib`().convert(1L, targetUnit.`getTimeUnit$kotlin_stdlib`())
        }

        /**
         * TimeUnit.convert truncates toward zero and clamps to Long.MIN_VALUE or Long.MAX_VALUE on
         * overflow: 1999 ms to seconds gives 1.
         */
        @JvmStatic
        fun convertDuration(l1: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.`getTimeUnit$kotlin_stdlib`().convert(l1, sourceUnit.`getTimeUnit$kotlin_stdlib`())

        /**
         * Same conversion as convertDuration.
         */
        @JvmStatic
        fun convertLongDuration(l1: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.`getTimeUnit$kotlin_stdlib`().convert(l1, sourceUnit.`getTimeUnit$kotlin_stdlib`())

        /** Formats nanoseconds as a six-character s, ms or µs value. */
        @JvmStatic
        fun formatDuration(l1: Long): String =
            String.format("%6s", when {
                // Each branch rounds half away from zero by adding or subtracting half a unit
                // before integer division. The 999,500 thresholds switch to the larger unit just
                // where rounding would reach 1000. 1,234,567 ns gives (1234567 + 500000) / 1000000
                // = 1, printed as "  1 ms"; 999,499 ns gives 999 µs. %6s right-aligns, and seconds
                // carry a trailing space to match two-letter units.
                l1 <= -999500000L -> "${(l1 - 500000000) / 1000000000} s "
                l1 <= -999500L -> "${(l1 - 500000) / 1000000} ms"
                l1 <= 0L -> "${(l1 - 500) / 1000} \u00b5s"
                l1 < 999500L -> "${(l1 + 500) / 1000} \u00b5s"
                l1 < 999500000L -> "${(l1 + 500000) / 1000000} ms"
                else -> "${(l1 + 500000000) / 1000000000} s "
            })

        @JvmStatic
        fun getArrowBackIcon(): ImageVector {
            val cached = arrowBackIcon
            if (cached != null) {
                return cached
            }
            // The arrow path is built only when arrowBackIcon is empty. also() stores the result
            // before returning it, so later calls take the early return.
            val builder = ImageVectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val fillType = VectorDefaults.fillType
            val fill = SolidColor(ColorUtil.defaultColor)
            val path = PathBuilder(4, false)
            path.moveTo(20.0f, 11.0f)
            path.horizontalLineTo(7.83f)
            path.lineToRelative(5.59f, -5.59f)
            path.lineTo(12.0f, 4.0f)
            path.lineToRelative(-8.0f, 8.0f)
            path.lineToRelative(8.0f, 8.0f)
            path.lineToRelative(1.41f, -1.41f)
            path.lineTo(7.83f, 13.0f)
            path.horizontalLineTo(20.0f)
            path.verticalLineToRelative(-2.0f)
            path.close()
            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
            return builder.build().also { arrowBackIcon = it }
        }

        @JvmStatic
        fun getContrastIcon(): ImageVector {
            val cached = contrastIcon
            if (cached != null) {
                return cached
            }
            // Built only when contrastIcon is empty and stored there by also(), so later calls
            // return the same instance.
            val builder = ImageVectorBuilder("Outlined.Contrast", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = VectorDefaults.fillType
            val fill = SolidColor(ColorUtil.defaultColor)
            val path = HashUtils.startPath(12.0f, 22.0f)
            path.curveToRelative(5.52f, 0.0f, 10.0f, -4.48f, 10.0f, -10.0f)
            path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            path.reflectiveCurveTo(2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveTo(6.48f, 22.0f, 12.0f, 22.0f)
            path.close()
            path.moveTo(13.0f, 4.07f)
            path.curveToRelative(3.94f, 0.49f, 7.0f, 3.85f, 7.0f, 7.93f)
            path.reflectiveCurveToRelative(-3.05f, 7.44f, -7.0f, 7.93f)
            path.verticalLineTo(4.07f)
            path.close()
            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
            return builder.build().also { contrastIcon = it }
        }

        @JvmStatic
        fun loadDrawable(context: Context, i1: Int): Drawable? {
            return DrawableManager.getInstance().getDrawable(context, i1)
        }

        @JvmStatic
        fun getMainHandler(): Handler {
            // Double-checked lazy creation: the volatile read avoids locking once the field is
            // set, and the second null check inside the lock stops two racing threads from each
            // creating a Handler.
            val handler = mainHandler
            if (handler != null) {
                return handler
            }
            synchronized(IconButtonSection::class.java) {
                if (mainHandler == null) {
                    // createAsync gives a Handler on the main looper whose messages are not held
                    // back by synchronization barriers.
                    mainHandler = Handler.createAsync(Looper.getMainLooper())
                }
            }
            return mainHandler!!
        }

        @JvmStatic
        fun getExtra(j: SemanticsConfig, u: UriCallback): Any? {
            // Returns the value stored for u in the config's map, or null when there is none.
            val value = j.values[u]
            return if (value == null) null else value
        }

        /** HMAC over a 64-byte block using the supplied hash function. */
        @JvmStatic
        fun hmac(key: ByteArray, bs: ByteArray, hashSupplier: () -> Any?): ByteArray {
            var paddedKey = key
            val hashFunction = hashSupplier.invoke() as HashFunction
            return when (hashFunction.algorithm) {
                else -> {
                    // Keys longer than the 64-byte block are hashed first. Shorter keys are
                    // zero-padded to exactly 64 bytes by copyOf, so a 20-byte key gains 44 zero
                    // bytes.
                    if (paddedKey.size > 64) {
                        paddedKey = SharedUtils.digest(hashFunction, paddedKey)
                    }
                    if (paddedKey.size < 64) {
                        paddedKey = paddedKey.copyOf(64)
                    }
                    val innerLength = paddedKey.size
                    val innerPad = ByteArray(innerLength)
                    for (i in 0 until innerLength) {
                        // The inner and outer pads are the key XORed with 0x36 and 0x5c, the
                        // standard HMAC constants.
                        innerPad[i] = (paddedKey[i].toInt() xor 0x36).toByte()
                    }
                    val outerLength = paddedKey.size
                    val outerPad = ByteArray(outerLength)
                    for (i in 0 until outerLength) {
                        outerPad[i] = (paddedKey[i].toInt() xor 0x5c).toByte()
                    }
                    // Computes H(outerPad || H(innerPad || bs)). The same hashFunction instance
                    // serves both passes, so its digest must leave it ready for new input.
                    hashFunction.update(innerPad, 0, innerLength)
                    hashFunction.update(bs, 0, bs.size)
                    val innerHash = hashFunction.digest()
                    hashFunction.update(outerPad, 0, outerLength)
                    hashFunction.update(innerHash, 0, innerHash.size)
                    hashFunction.digest()
                }
            }
        }

        @JvmStatic
        fun adjustFontWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            // Acts only on API 31+ and only when a real, non-zero adjustment is set; Int.MAX_VALUE
            // is the platform's undefined value. Otherwise it returns null, not the input
            // typeface. Weight 400 with +300 gives 700, and 900 with +300 is clamped to 1000.
            if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE &&
                configuration.fontWeightAdjustment != 0 && typeface != null
            ) {
                val weight = typeface.weight
                return Typeface.create(
                    typeface,
                    (configuration.fontWeightAdjustment + weight).coerceIn(1, 1000),
                    typeface.isItalic
                )
            }
            return null
        }

        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun loadRotationBuilder() {
            // The class is looked up by name, so the media3 effect library is needed only at run
            // time. If a lookup throws after the constructor is stored, the remaining null fields
            // make the next call retry.
            if (builderConstructor == null || setRotationMethod == null || buildMethod == null) {
                val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
                builderConstructor = builderClass.getConstructor()
                setRotationMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
                buildMethod = builderClass.getMethod("build")
            }
        }

        @JvmStatic
        fun rememberStateHolder(composer: Composer): StateHolder {
            composer.startReplaceableGroup(-796080049)
            // Created by StateHolderInitializer and saved through StateHolder.saver; the empty
            // input array means no key forces recreation.
            val holder = SharedUtils.rememberSaveable(
                arrayOf<Any?>(), StateHolder.saver, null, StateHolderInitializer.INSTANCE, composer, 3072, 4
            ) as StateHolder
            // parentRegistry is reassigned on every call, so the holder always refers to the
            // registry currently provided by RegistryLocals.localRegistry.
            holder.parentRegistry = composer.consume(RegistryLocals.localRegistry) as StateRegistry
            composer.endReplaceableGroup()
            return holder
        }
    }

    /**
     * Subclasses supply these two ways of building a Typeface; both may return null.
     */
    abstract fun createFromFontFamilyFilesResourceEntry(
        context: Context,
        entry: FontFamilyFilesEntry,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<FontInfo>, style: Int): Typeface?

    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // Returns null when no temp file can be obtained.
        val file = Icons.getTempFile(context) ?: return null
        val typeface: Typeface?
        try {
            // The font resource is copied to a temp file because Typeface.createFromFile takes a
            // path; a failed copy yields null without throwing.
            typeface = if (Icons.copyResourceToFile(file, resources, id)) {
                Typeface.createFromFile(file.path)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            file.delete()
            return null
        } catch (e: Throwable) {
            file.delete()
            throw e
        }
        file.delete()
        return typeface
    }

    /** Picks the font closest to the requested weight (400 or 700) and italic flag. */
    open fun findBestInfo(fonts: Array<FontInfo>, style: Int): FontInfo? {
        StyleMatcher(23)
        // Bit 0 of style selects bold (700) and bit 1 italic, the values of Typeface.BOLD and
        // Typeface.ITALIC.
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance is doubled, so any weight gap outweighs the italic-mismatch penalty
            // of 1. Target 700 upright picks 700 italic (score 1) over 600 upright (score 200).
            // Ties keep the earlier font, and an empty array returns null.
            val score = Math.abs(font.weight - targetWeight) * 2 + (if (font.italic == italic) 0 else 1)
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }
}
