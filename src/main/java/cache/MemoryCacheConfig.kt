/*
 * Sizes and assembles a MemoryCache from a strong cache and a weak holder, and the strong cache
 * also receives that weak holder. The constructor picks the heap fraction. build then reads the
 * heap class again to turn that fraction into a byte limit.
 */
package cache

import android.app.ActivityManager
import android.content.Context
import common.LruCache
import compat.ServiceLookup
import requests.RequestManager
import stubs.StubHolder

class MemoryCacheConfig(val context: Context) {
    val memoryFraction: Double
    val strongCacheEnabled: Boolean
    val weakCacheEnabled: Boolean

    init {
        // Low-RAM devices get 0.15; any failure of the lookup, including a null service whose
        // exception is caught, keeps 0.2.
        var fraction = 0.2
        try {
            val manager: ActivityManager = ServiceLookup.get(context, ActivityManager::class.java)!!
            if (manager.isLowRamDevice) {
                fraction = 0.15
            }
        } catch (e: Exception) {
        }
        memoryFraction = fraction
        // Both flags are vals set to true here, so build always takes the enabled branches.
        strongCacheEnabled = true
        weakCacheEnabled = true
    }

    fun build(): MemoryCache {
        var maxSize = 0
        val strategy: WeakMemoryCache = if (weakCacheEnabled) {
            TaggedHolder(0)
        } else StubHolder(1)

        val cacheInstance: StrongMemoryCache = if (strongCacheEnabled) {
            val fraction = memoryFraction
            if (fraction > 0.0) {
                // Memory class in megabytes, 256 when it can't be read.
                var memoryClass = 256
                try {
                    val manager: ActivityManager = ServiceLookup.get(context, ActivityManager::class.java)!!
                    // 0x100000: the app asked for a large heap.
                    memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                }
                val bytesPerUnit = 1024.0
                // Megabytes are turned into bytes and scaled by the fraction: 0.2 × 256 × 1024 ×
                // 1024 = 53687091.2, truncated to 53687091.
                maxSize = (fraction * memoryClass * bytesPerUnit * bytesPerUnit).toInt()
            }
            // maxSize stays 0 when the fraction is not positive, which selects the fallback
            // instead of an LruCache.
            if (maxSize > 0) {
                LruCache(maxSize, strategy)
            } else {
                RequestManager(5, strategy)
            }
        } else RequestManager(5, strategy)

        return MemoryCache(cacheInstance, strategy)
    }
}
