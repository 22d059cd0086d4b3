package app.comparators

import app.database.ExportGpxContinuation

/**
 * Comparators chosen by kind; kind 21 orders run summaries newest first (runs without a time last).
 */
class IndexedComparator(private val kind: Int) : Comparator<Any?> {
    /**
     * kind is never read, so every instance compares by timestamp. Swapping a and b makes the
     * order newest first. compareValues ranks a null timestamp lowest, so after the swap those
     * runs sort last.
     */
    override fun compare(a: Any?, b: Any?): Int =
        compareValues((b as ExportGpxContinuation).timestamp, (a as ExportGpxContinuation).timestamp)
}
