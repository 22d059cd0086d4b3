package app.prefs

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events: each value set is delivered once, to one observer, and not again
 * after a configuration change. Null clears a pending event without delivering anything.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // compareAndSet lets only the first observer that sees a value consume it; other observers
        // and later redeliveries find the flag already cleared.
        super.observe(owner) { value ->
            if (value != null && pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        // The flag is set before super.setValue, because that call notifies active observers
        // synchronously and they must already see the value as pending.
        pending.set(value != null)
        super.setValue(value)
    }
}
