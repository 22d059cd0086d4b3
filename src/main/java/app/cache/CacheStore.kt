package app.cache

import java.util.concurrent.ConcurrentHashMap

/** App-wide values kept in memory for the life of the process (Koin single). */
class CacheStore {
    /**
     * A concurrent map lets threads read and write without extra locking. It rejects null keys and
     * values.
     */
    val values = ConcurrentHashMap<String, Any>()
}
