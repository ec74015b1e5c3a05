/*
 * Pairs a handle with its manager, so a try-with-resources block releases the handle through that
 * manager on close.
 */
package unnamed;

public final class ScopedResource implements AutoCloseable {
    public final ResourceManager manager;
    public final ResourceHandle handle;

    public ScopedResource(ResourceManager resourceManager, ResourceHandle resourceHandle) {
        this.manager = resourceManager;
        this.handle = resourceHandle;
    }

    @Override
    public final void close() {
        this.manager.release(this.handle);
    }
}
