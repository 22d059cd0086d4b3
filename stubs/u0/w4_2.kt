@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in names: material3's Typography (u0.w4_2; its styles under the field names that R8 gave them, in
// declaration order) and LocalTypography (u0.y4_2.a). Kotlin callers reach the styles through `import u0.*`.
package u0

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle

typealias w4_2 = Typography

val Typography.h: TextStyle get() = titleMedium
val Typography.i: TextStyle get() = titleSmall
val Typography.n: TextStyle get() = labelMedium
val Typography.o: TextStyle get() = labelSmall

object y4_2 {
    @JvmField val a: ProvidableCompositionLocal<Typography> = LocalTypography
}
