package core

/**
 * A set of mode bits. Its string form lists the standard modes it contains, joined by '|'.
 */
abstract class ModeFlags(val flags: Int) {

    /**
     * An empty companion lets extensions be declared on ModeFlags.Companion.
     */
    companion object

    /**
     * Returns true if every bit of [mode] is also set in these flags.
     */
    fun contains(mode: ModeFlags): Boolean = (flags and mode.flags) == mode.flags

    /**
     * Two mode sets are equal when their bits are equal.
     */
    final override fun equals(other: Any?): Boolean = other is ModeFlags && flags == other.flags

    final override fun hashCode(): Int = flags

    /**
     * The standard modes contained here, joined by '|' characters.
     */
    override fun toString(): String =
        listOf(StandardModes.PRIMARY, StandardModes.SECONDARY, StandardModes.TERTIARY, StandardModes.QUATERNARY)
            .filter { contains(it) }
            .joinToString("|")

}
