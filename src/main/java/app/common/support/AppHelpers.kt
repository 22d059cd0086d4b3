/*
 * Gathers small standalone helpers: two vector icons built on first request and kept in top-level
 * nullable vars, Long-to-Int conversions that either clamp or fail on overflow, a mapping of
 * Surface rotation constants to degrees, a big-endian byte reader, a Unicode punctuation test, and
 * a composable row showing a user's avatar, name and club. The icon caches are the only shared
 * state, and each icon function reads and fills its own cache. No call order is required between
 * any of these helpers.
 */
package app.common.support

import android.content.Context
import android.view.Surface as ViewSurface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import com.google.common.base.Preconditions
import com.google.common.base.Strings
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.belvotra.control.api.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.get
import java.util.Arrays
import java.util.Collections
import kotlin.math.roundToInt

/**
 * Lazily built cache for [filledClose]
 */
var closeIcon: ImageVector? = null
var spareIconCache: ImageVector? = null
var reserveIconCache: ImageVector? = null

/**
 * Lazily built cache for [roundedEdit]
 */
var editIcon: ImageVector? = null

/**
 * Close ("X") icon, built once and cached
 */
fun filledClose(): ImageVector {
    // The first call builds the path and stores it, and later calls return that same instance, so
    // the vector is allocated once while the cache stays set.
    if (closeIcon != null) return closeIcon!!
    closeIcon = ImageVector.Builder(
        name = "Filled.Close",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    ).apply {
        // One closed polygon traces two crossed bars inside the 24x24 viewport, with both bars
        // crossing at the centre point 12,12.
        path(fill = SolidColor(Color.Black)) {
            moveTo(19f, 6.41f)
            lineTo(17.59f, 5f)
            lineTo(12f, 10.59f)
            lineTo(6.41f, 5f)
            lineTo(5f, 6.41f)
            lineTo(10.59f, 12f)
            lineTo(5f, 17.59f)
            lineTo(6.41f, 19f)
            lineTo(12f, 13.41f)
            lineTo(17.59f, 19f)
            lineTo(19f, 17.59f)
            lineTo(13.41f, 12f)
            close()
        }
    }.build()
    return closeIcon!!
}

/**
 * Rounded edit (pencil) icon, built once and cached
 */
fun roundedEdit(): ImageVector {
    // This uses the same lazy pattern as filledClose, where a non-null cache skips the builder
    // entirely.
    if (editIcon != null) return editIcon!!
    editIcon = ImageVector.Builder(
        name = "Rounded.Edit",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    ).apply {
        // There are two closed subpaths: the pencil body starting near the lower-left corner, then
        // a separate cap that starts at 20.71,7.04 near the upper-right.
        path(fill = SolidColor(Color.Black)) {
            moveTo(3.0f, 17.46f)
            verticalLineToRelative(3.04f)
            curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
            horizontalLineToRelative(3.04f)
            curveToRelative(0.13f, 0.0f, 0.26f, -0.05f, 0.35f, -0.15f)
            lineTo(17.81f, 9.94f)
            lineToRelative(-3.75f, -3.75f)
            lineTo(3.15f, 17.1f)
            curveToRelative(-0.1f, 0.1f, -0.15f, 0.22f, -0.15f, 0.36f)
            close()
            moveTo(20.71f, 7.04f)
            curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
            lineToRelative(-2.34f, -2.34f)
            curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            lineToRelative(-1.83f, 1.83f)
            lineToRelative(3.75f, 3.75f)
            lineToRelative(1.83f, -1.83f)
            close()
        }
    }.build()
    return editIcon!!
}

/**
 * Helper function to convert long to int clamped to Integer.MAX_VALUE/MIN_VALUE
 */
fun Long.toIntClamped(): Int {
    // For example, 3_000_000_000L exceeds 2_147_483_647 and yields Int.MAX_VALUE, while
    // -3_000_000_000L yields Int.MIN_VALUE. Any value within range passes through toInt unchanged.
    if (this > Int.MAX_VALUE.toLong()) return Int.MAX_VALUE
    if (this < Int.MIN_VALUE.toLong()) return Int.MIN_VALUE
    return toInt()
}

/**
 * Convert rotation surface value to degrees
 */
fun Int.surfaceRotationToDegrees(): Int {
    // The four android.view.Surface constants map to quarter-turn angles. Any other input throws
    // instead of defaulting, so callers must pass one of those constants.
    return when (this) {
        ViewSurface.ROTATION_0 -> 0
        ViewSurface.ROTATION_90 -> 90
        ViewSurface.ROTATION_180 -> 180
        ViewSurface.ROTATION_270 -> 270
        else -> throw IllegalArgumentException("Unsupported surface rotation: $this")
    }
}

/**
 * User item row: avatar, name and club
 */
@Composable
fun UserItemRow(
    modifier: Modifier,
    user: User,
    imageUrl: String?,
) {
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar slot is fixed at 40dp, and the user and the nullable image URL are passed on
        // as received.
        u0_2.k(Modifier.size(40.dp), user, imageUrl)
        Column(modifier = Modifier.padding(horizontal = 8.dp)) {
            // When the name is null or empty, a string resource is shown instead, so the title
            // line still carries text.
            val displayName = if (!user.fullName.isNullOrEmpty()) user.fullName else stringResource(2132017913)
            Text(text = displayName, style = MaterialTheme.typography.titleMedium)
            // When clubName is null, the second line is dropped and the row has one line. An empty
            // club string still emits an empty Text.
            if (user.clubName != null) {
                Text(
                    text = user.clubName,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * Converts a long to an int, failing when it does not fit
 */
fun checkedCast(value: Long): Int {
    // toInt keeps only the low 32 bits, and converting back to Long detects the truncation. For
    // example, 4_294_967_297L truncates to 1, 1L differs from the input, and checkArgument throws
    // IllegalArgumentException naming the value. Unlike toIntClamped, this function fails instead
    // of saturating.
    val result = value.toInt()
    Preconditions.checkArgument(result.toLong() == value, "Out of range: %s", value)
    return result
}

fun intsEqual(first: Int, second: Int): Boolean {
    return first == second
}

fun codesEqual(first: Int, second: Int): Boolean {
    return first == second
}

/**
 * Reads the first four bytes as a big-endian int
 */
fun bytesToInt(bytes: ByteArray): Int {
    // At least four bytes are required, and any bytes past index 3 are ignored.
    if (bytes.size < 4) {
        throw IllegalArgumentException(Strings.lenientFormat("array too small: %s < %s", bytes.size, 4))
    }
    // Masking with 0xff stops negative bytes from sign-extending into higher bits. The first byte
    // needs no mask because shifting it left by 24 pushes its extended sign bits out of the Int.
    // For example, bytes 0x01,0x02,0x03,0x04 give 0x01020304, which is 16909060, and a leading
    // 0xFF byte makes the result negative.
    return bytes[3].toInt() and 0xff or
        ((bytes[0].toInt() shl 24) or ((bytes[1].toInt() and 0xff) shl 16) or ((bytes[2].toInt() and 0xff) shl 8))
}

/**
 * Whether the code point is any kind of punctuation
 */
fun isPunctuation(codePoint: Int): Boolean {
    // Exactly the seven Unicode punctuation categories are accepted, so symbols such as $ or +
    // return false. getType returns an Int, but the category constants are Bytes, hence each
    // toInt.
    val type = Character.getType(codePoint)
    return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
        type == Character.DASH_PUNCTUATION.toInt() ||
        type == Character.END_PUNCTUATION.toInt() ||
        type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.OTHER_PUNCTUATION.toInt() ||
        type == Character.START_PUNCTUATION.toInt()
}

/**
 * The result is an immutable one-element list, and add or set on it throws
 * UnsupportedOperationException.
 */
fun <T> singletonListOf(element: T): List<T> {
    return Collections.singletonList(element)
}
