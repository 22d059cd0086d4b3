/*
 * Mutable holder for an arbitrary value and a ViewModelStore, both null until assigned.
 */
package app.lifecycle;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreHolder {
   public Object value;
   public ViewModelStore store;
}
