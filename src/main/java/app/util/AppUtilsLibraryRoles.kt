package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.text.TextGranularity
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.Constraints
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.util.toPx
import config.ConfigLine
import model.NameValueEntry
import okhttp3.Headers
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import androidx.compose.ui.geometry.Rect as GeometryRect

@JvmField
var securityManager: ClassContextSecurityManager? = null

@JvmField
var securityManagerCreationAttempted: Boolean = false

@Composable
fun LazyLayout(
    itemProvider: () -> LazyLayoutItemProvider,
    modifier: Modifier,
    prefetchState: LazyLayoutPrefetchState?,
    measurePolicy: LazyLayoutMeasureScope.(Constraints) -> MeasureResult
) {
    // The latest provider lambda is read without restarting the layout.
    val currentItemProvider = rememberUpdatedState(itemProvider)
    // Item state saved with rememberSaveable is kept by this holder while items leave composition.
    LazySaveableStateHolderProvider { saveableStateHolder ->
        LazyLayoutContent(saveableStateHolder, currentItemProvider, prefetchState, modifier, measurePolicy)
    }
}

/**
 * The result spans both screen rects, from the earlier start to the later end. For example, 5..8
 * and 12..15 give 5..15, in either rect order.
 */
fun getRangeForScreenRects(
    state: LegacyTextFieldState,
    startRect: GeometryRect,
    endRect: GeometryRect,
    granularity: TextGranularity
): TextRange {
    // The end range is not computed when the start range is already empty.
    val startRange = getRangeForScreenRect(state, startRect, granularity)
    if (startRange.collapsed) {
        // An empty start or end range makes the whole result empty.
        return TextRange.Zero
    }
    val endRange = getRangeForScreenRect(state, endRect, granularity)
    if (endRange.collapsed) {
        return TextRange.Zero
    }
    // min and max make the result the same when endRect lies before startRect.
    return TextRange(min(startRange.start, endRange.start), max(startRange.end, endRange.end))
}

fun Headers.Builder.addLenientHeader(name: String, value: String) {
    // Unlike checkHeaderName and checkHeaderValue, nothing is validated here. Only the value is
    // trimmed, and the name is stored as given.
    namesAndValues.add(name)
    namesAndValues.add(value.trim())
}

/**
 * Draws the drawable into a bitmap of the requested size and config. A BitmapDrawable's own bitmap
 * is returned instead when it needs no scaling.
 */
fun convertToBitmap(
    drawable: Drawable,
    config: Bitmap.Config?,
    size: Size,
    scale: Scale,
    allowInexactSize: Boolean
): Bitmap {
    // Reuse the drawable's own bitmap when it already fits
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // The bitmap is reused only when its config matches the requested one. HARDWARE and null
        // both mean ARGB_8888, because a Canvas cannot draw into a hardware bitmap.
        if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
            // With inexact sizing allowed, any size is accepted without scaling.
            if (allowInexactSize) {
                return bitmap
            }
            // With Size.ORIGINAL the target equals the bitmap's own size, so the multiplier is 1.0
            // and the bitmap is returned as is.
            val multiplier = DecodeUtils.computeSizeMultiplier(
                bitmap.width,
                bitmap.height,
                if (size == Size.ORIGINAL) bitmap.width else size.width.toPx(scale),
                if (size == Size.ORIGINAL) bitmap.height else size.height.toPx(scale),
                scale
            )
            // Any other multiplier falls through, and a new bitmap is drawn at the scaled size.
            if (multiplier == 1.0) {
                return bitmap
            }
        }
    }
    // The drawable is mutated so that the temporary bounds below do not affect other users of
    // shared state. The old bounds are restored after drawing.
    val safeDrawable = drawable.mutate()
    // A BitmapDrawable's pixel size is preferred to its intrinsic size, which is scaled for screen
    // density.
    var srcWidth = (safeDrawable as? BitmapDrawable)?.bitmap?.width ?: safeDrawable.intrinsicWidth
    // Drawables with no intrinsic size (reported as -1, as with colours) fall back to 512 px.
    if (srcWidth <= 0) {
        srcWidth = 512
    }
    // The height falls back to 512 in the same way as the width.
    var srcHeight = 512
    val intrinsicHeight = (safeDrawable as? BitmapDrawable)?.bitmap?.height ?: safeDrawable.intrinsicHeight
    if (intrinsicHeight > 0) {
        srcHeight = intrinsicHeight
    }
    val multiplier = DecodeUtils.computeSizeMultiplier(
        srcWidth,
        srcHeight,
        if (size == Size.ORIGINAL) srcWidth else size.width.toPx(scale),
        if (size == Size.ORIGINAL) srcHeight else size.height.toPx(scale),
        scale
    )
    // For example, a 100x50 source with multiplier 2.0 gives a 200x100 bitmap.
    val bitmapWidth = (srcWidth * multiplier).roundToInt()
    val bitmapHeight = (multiplier * srcHeight).roundToInt()
    val bitmap = Bitmap.createBitmap(
        bitmapWidth,
        bitmapHeight,
        if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
    )
    // bounds may be the drawable's own Rect, so its four values are saved before setBounds changes
    // it.
    val bounds = safeDrawable.bounds
    val oldLeft = bounds.left
    val oldTop = bounds.top
    val oldRight = bounds.right
    val oldBottom = bounds.bottom
    safeDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
    // With bounds set to the full bitmap size, the drawable fills the whole bitmap.
    safeDrawable.draw(Canvas(bitmap))
    safeDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
    return bitmap
}

/**
 * Reads one XML struct with Name and Value string fields into a NameValueEntry.
 */
fun deserializeNameValueDocument(deserializer: XmlDeserializer): NameValueEntry {
    val builder = NameValueEntry.Builder()
    // The indices matched in the loop belong to these descriptor instances once they are added
    // below, so the same instances must be used in both places.
    val nameDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Name"))
    val valueDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Value"))
    val objectDescriptor = SdkObjectDescriptor.build {
        field(nameDescriptor)
        field(valueDescriptor)
    }
    val iterator = deserializer.deserializeStruct(objectDescriptor)
    // A null index marks the end of the struct. Unknown fields are skipped, so extra XML elements
    // do not stop parsing.
    loop@ while (true) {
        when (iterator.findNextFieldIndex()) {
            // A repeated Name or Value element overwrites the earlier one.
            nameDescriptor.index -> builder.name = iterator.deserializeString()
            valueDescriptor.index -> builder.value = iterator.deserializeString()
            null -> break@loop
            else -> iterator.skipValue()
        }
    }
    // A missing Name becomes "", while a missing Value stays null.
    if (builder.name == null) {
        builder.name = ""
    }
    return NameValueEntry(builder)
}

fun getRangeForScreenRect(
    state: LegacyTextFieldState,
    rectInScreen: GeometryRect,
    granularity: TextGranularity
): TextRange {
    val multiParagraph = state.layoutResult?.value?.multiParagraph
    val coordinates = state.layoutCoordinates
    // Without a layout or its coordinates there is nothing to hit-test, so an empty range is
    // returned.
    return if (multiParagraph != null && coordinates != null) {
        // screenToLocal(Offset.Zero) is the offset from screen to text-field coordinates, so the
        // rect is moved into the layout's space. With ContainsCenter, a character counts when its
        // centre lies inside the rect.
        multiParagraph.getRangeForRect(
            rectInScreen.translate(coordinates.screenToLocal(Offset.Zero)),
            granularity,
            TextInclusionStrategy.ContainsCenter
        )
    } else {
        TextRange.Zero
    }
}

fun SdkFieldDescriptor.requireXmlSerialName(): String {
    // The trait class must match exactly, so subclasses of XmlSerialName are not found.
    val trait = traits.firstOrNull { it.javaClass == XmlSerialName::class.java }
        ?: throw IllegalArgumentException(
            "Expected to find trait " + XmlSerialName::class + " in " + this + " but was not present."
        )
    return (trait as XmlSerialName).name
}


fun ConfigLine.isSectionHeader(): Boolean {
    // Comments start with '#' or ';'
    val normalized = content.substringBefore("#").substringBefore(";").trim()
    // For example, "[core] # main" is a header, but "x = [1]" is not, since it does not start with
    // '['. A ';' or '#' inside the brackets cuts the text and stops the match.
    return normalized.startsWith('[') && normalized.endsWith(']')
}
