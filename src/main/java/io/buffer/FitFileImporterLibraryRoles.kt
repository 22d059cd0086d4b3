package io.buffer

import encoding.decodeHexDigit

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executors

/**
 * The library roles that were merged into FitFileImporter with its FIT parser: a scheduler
 * configuration provider, a wall clock and hex/UTF-8 byte strings. Moved here unchanged so that
 * FitFileImporter holds the parser alone.
 */
class FitFileImporterLibraryRoles(@JvmField val mode: Int) : k7.b_2<Any>, r7.a {
    override fun get(): Any {
        return when (mode) {
            // Mode 2 creates a new single-thread executor on every call; none is cached.
            2 -> E.g_2(Executors.newSingleThreadExecutor())
            else -> {
                // The scheduler gets an instance in mode 6, whose getTime returns wall-clock
                // milliseconds.
                val clock = FitFileImporterLibraryRoles(6)
                val configs = HashMap<f7.c_2, o7.c_2>()
                val defaultFlags = Collections.emptySet<o7.e_2>()
                if (defaultFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // 86400000 is 24 * 60 * 60 * 1000.
                configs[f7.c_2.DEFAULT] = o7.c_2(30000L, 86400000L, defaultFlags)
                val highestFlags = Collections.emptySet<o7.e_2>()
                if (highestFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // HIGHEST gets 1000 where DEFAULT gets 30000; both use 86400000 as the second
                // value.
                configs[f7.c_2.HIGHEST] = o7.c_2(1000L, 86400000L, highestFlags)
                if (Collections.emptySet<o7.e_2>() == null) {
                    throw NullPointerException("Null flags")
                }
                // VERY_LOW is the only entry with a flag: DEVICE_IDLE, in an unmodifiable set.
                val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(o7.e_2.DEVICE_IDLE)))
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                configs[f7.c_2.VERY_LOW] = o7.c_2(86400000L, 86400000L, idleFlags)
                // Every priority value needs an entry, or construction fails.
                if (configs.keys.size < f7.c_2.values().size) {
                    // Only DEFAULT, HIGHEST and VERY_LOW are added, so an f7.c_2 with more than
                    // three values throws here.
                    throw IllegalStateException("Not all priorities have been configured")
                }
                HashMap<Any, Any>()
                o7.b_2(clock, configs)
            }
        }
    }

    /**
     * Wall-clock time, which can jump if the system clock is changed.
     */
    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        var instance: FitFileImporterLibraryRoles? = null

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // Odd-length input is rejected because each byte needs two digits.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }
            val byteCount = s.length / 2
            val result = ByteArray(byteCount)
            // Empty input passes the length check and gives an empty ByteString.
            for (i in 0 until byteCount) {
                val index = i * 2
                // High digit fills the upper four bits: "1f" gives 1 * 16 + 15 = 31, and "ff"
                // gives 255, stored as byte -1.
                val high = decodeHexDigit(s[index]) shl 4
                result[i] = (decodeHexDigit(s[index + 1]) + high).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray(Charsets.UTF_8))
            // The source string is kept with the bytes, so it need not be decoded back from them.
            byteString.utf8 = s
            return byteString
        }
    }
}
