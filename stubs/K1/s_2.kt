// Stand-in name: K1.s_2 is Compose UI's internal ViewFactoryHolder (the AndroidView host) under its obfuscated name.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package K1

internal typealias s_2 = androidx.compose.ui.viewinterop.ViewFactoryHolder<android.view.View>
