/*
 * Callable that runs one lookup against the measurement store of its owning service, choosing the
 * query by the operation code it was built with. Codes 0 and 1 call lookupEntries; 2 and any other
 * value call lookupFilteredEntries. Each query passes the same name, key and value.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class LocalStoreCallable implements Callable {
    public final byte operation;
    public final String name;
    public final String key;
    public final String value;
    public final MeasurementService owner;

    public LocalStoreCallable(MeasurementService owner, String name, String key, String value, byte operation) {
        this.operation = operation;
        this.name = name;
        this.key = key;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        MeasurementManager manager;
        MeasurementStore store;
        switch (this.operation) {
            case 0:
                manager = this.owner.manager;
                // Every branch makes the same three steps in this order: call ensureInitialized on
                // the manager, read its store, and pass the store to checkInitialized before
                // querying it.
                manager.ensureInitialized();
                store = manager.store;
                MeasurementManager.checkInitialized(store);
                return store.lookupEntries(this.name, this.key, this.value);
            case 1:
                manager = this.owner.manager;
                manager.ensureInitialized();
                store = manager.store;
                MeasurementManager.checkInitialized(store);
                return store.lookupEntries(this.name, this.key, this.value);
            case 2:
                manager = this.owner.manager;
                manager.ensureInitialized();
                store = manager.store;
                MeasurementManager.checkInitialized(store);
                return store.lookupFilteredEntries(this.name, this.key, this.value);
            // Reached for operation 3 and any other byte value, including negative ones.
            default:
                manager = this.owner.manager;
                manager.ensureInitialized();
                store = manager.store;
                MeasurementManager.checkInitialized(store);
                return store.lookupFilteredEntries(this.name, this.key, this.value);
        }
    }
}
