package base

import androidx.fragment.app.Fragment

/** A screen of the document scanner; it keeps a cache of the views it looked up. */
abstract class ScanBaseFragment : Fragment() {
    /**
     * Each subclass empties its own cache of looked-up views here.
     */
    abstract fun clearViewCache()
}
