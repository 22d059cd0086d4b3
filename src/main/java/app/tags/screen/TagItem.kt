package app.tags.screen

import S0.P_2

/**
 * color is mutable, so changing it does not create a new item, but it does change equals and
 * hashCode, which take every property into account.
 */
data class TagItem(
    val id: String,
    var color: Long,
    val name: String
) {
    // id, ARGB colour in hex and name, separated by colons
    override fun toString(): String {
        // Example: id a, an opaque red colour and name Home give a:ffff0000:Home; hex has no
        // leading zeros.
        val colorHex = Integer.toHexString(P_2.I(color))
        return "$id:$colorHex:$name"
    }
}
