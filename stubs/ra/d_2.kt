// Stand-in name: ra.d_2 builds Kotlin's closed float range (start..end) under its obfuscated name.
package ra

fun d_2(start: Float, endInclusive: Float): ClosedFloatingPointRange<Float> = start..endInclusive
