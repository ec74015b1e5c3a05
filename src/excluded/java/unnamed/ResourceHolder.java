/*
 * Holds a set of providers; closing it closes only the EventStore obtained from databaseProvider
 * and leaves the other providers alone.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {
    public ValueProvider connection;
    public TypedAdapter config;
    public ValueProvider cacheProvider;
    public StorageProvider fileProvider;
    public ValueProvider databaseProvider;
    public ValueProvider clientProvider;

    @Override
    public final void close() {
        ((EventStore) databaseProvider.get()).close();
    }
}
