/*
 * Creates event backends by name on first request and caches them in a HashMap.
 * BackendFactoryLookup finds the factory for a name, and CreationContext supplies the context and
 * both clocks passed to it. getBackend is synchronized, so concurrent callers get one backend per
 * name.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

import app.components.BackendFactoryLookup;

public final class BackendRegistry {
    public final HashMap backends;
    public final BackendFactoryLookup factoryProvider;
    public final CreationContext creationContext;

    public BackendRegistry(Context context, CreationContext creationContext) {
        BackendFactoryLookup factoryProvider = new BackendFactoryLookup(context);
        this.backends = new HashMap();
        this.factoryProvider = factoryProvider;
        this.creationContext = creationContext;
    }

    public final synchronized EventBackend getBackend(String str) {
        EventBackend backend;
        // A name with no factory is never cached, so each later call for it asks the lookup again.
        if (backends.containsKey(str)) {
            backend = (EventBackend) backends.get(str);
        } else {
            CctBackendFactory backendFactory = factoryProvider.find(str);
            if (backendFactory == null) {
                backend = null;
            } else {
                EventBackend b = backendFactory.create(new BackendContext(
                        creationContext.applicationContext,
                        creationContext.wallClock,
                        creationContext.monotonicClock,
                        str));
                backends.put(str, b);
                backend = b;
            }
        }
        return backend;
    }

}
