package app.lifecycle;

import androidx.lifecycle.m0;

/**
 * Mutable holder pairing a value with a view model store.
 */
public final class ViewModelStoreHolder {
   public Object value;
   public m0 store;
}
