/*
 * Builds one of three objects from the Context held in a ValueHolder, chosen by index. Index 0
 * gives a CreationContext with wall and uptime time sources, index 1 gives the package name, and
 * any other index gives an EventSchemaHelper. Each get call builds a new object, and nothing is
 * cached.
 */
package app.transport;

import android.content.Context;

import app.clock.UptimeTimeSource;
import app.clock.WallTimeSource;
import app.eventstore.EventSchemaHelper;
import app.holders.ValueHolder;
import app.inject.InstanceProvider;

public final class ProviderFactory implements InstanceProvider {
    public final int index;
    public final ValueHolder contextHolder;

    public ProviderFactory(
            ValueHolder contextHolder,
            int index) {
        this.index = index;
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object get() {
        return switch (index) {
            case 0 -> new CreationContext((Context) contextHolder.value, new WallTimeSource(6), new UptimeTimeSource(6));
            case 1 -> {
                String packageName = ((Context) contextHolder.value).getPackageName();
                // A null package name becomes a NullPointerException instead of being returned to
                // the caller.
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                yield packageName;
            }
            // Index 2 and every index other than 0 and 1 build the helper.
            default ->
                new EventSchemaHelper(
                        EventSchemaHelper.SCHEMA_VERSION,
                        ((Context) contextHolder.value),
                        "com.google.android.datatransport.events");
        };
    }
}
