/*
 * Pairs a bitmap with its string extras; equality and hash combine both, and the bitmap is
 * compared through its own equals.
 */
package cache

import android.graphics.Bitmap

internal class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>)
{
    override fun hashCode() = 31 * bitmap.hashCode() + extras.hashCode()

    override fun equals(other: Any?) = this === other ||
        other is CacheValue && this.bitmap == other.bitmap && this.extras == other.extras

    override fun toString() = "Value(bitmap=$bitmap, extras=$extras)"
}
