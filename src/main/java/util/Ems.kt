package util

/** A reaction is stored as the hex code point of its emoji, e.g. "1F44D"; this is the emoji. */
fun String.toEms(): String = String(Character.toChars(toInt(16)))
