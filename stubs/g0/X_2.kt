// Stand-in names: g0.X_2 and g0.Y_2 are foundation's KeyboardActions and KeyboardOptions in their compiled form; the
// ime action, keyboard type and capitalization come as plain ints, and the defaults mask leaves the rest unset.
package g0

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PlatformImeOptions

typealias Y_2 = KeyboardOptions

/** KeyboardActions(onDone = ...); mask 62 leaves the other actions at their defaults. */
@Suppress("UNUSED_PARAMETER")
fun X_2(defaults: Int, onDone: (Any?) -> Unit) = KeyboardActions(onDone = onDone)

/** KeyboardOptions(imeAction = ...); the other options keep their defaults. */
@Suppress("UNUSED_PARAMETER")
fun Y_2(imeAction: Int, defaults: Int) = KeyboardOptions(imeAction = ime(imeAction))

fun Y_2(
    capitalization: KeyboardCapitalization, autoCorrect: Boolean?, keyboardType: Int, imeAction: Int,
    platformImeOptions: PlatformImeOptions?, showKeyboardOnFocus: Boolean?,
) = KeyboardOptions(capitalization, autoCorrect, keyboardType(keyboardType), ime(imeAction), platformImeOptions, showKeyboardOnFocus)

/** KeyboardOptions.Default. */
val KeyboardOptions.Companion.g: KeyboardOptions get() = KeyboardOptions.Default
val KeyboardOptions.a: KeyboardCapitalization get() = capitalization
val KeyboardOptions.b: Boolean? get() = autoCorrectEnabled

// The value classes hash to their int value.
private fun ime(value: Int) = listOf(
    ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search, ImeAction.Send, ImeAction.Previous,
    ImeAction.Next, ImeAction.Done,
).first { it.hashCode() == value }

/**
 * Unlisted ints, such as KeyboardType.Unspecified's, or ImeAction.Unspecified's in ime, throw
 * NoSuchElementException here; KeyboardOptions itself accepts them.
 */
private fun keyboardType(value: Int) = listOf(
    KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone, KeyboardType.Uri,
    KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal,
).first { it.hashCode() == value }
