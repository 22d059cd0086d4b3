/*
 * An immutable, parcelable cache key made of a string and a string map; two keys match, and hash
 * alike, only when both parts are equal.
 */
package cache

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class CacheKey(
    val key: String,
    val extras: Map<String, String> = emptyMap(),
) : Parcelable {

    override fun hashCode(): Int = 31 * key.hashCode() + extras.hashCode()

    override fun equals(other: Any?) = this === other ||
        other is CacheKey && this.key == other.key && this.extras == other.extras

    override fun toString() = "Key(key=$key, extras=$extras)"
}
