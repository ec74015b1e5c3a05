/*
 * Holder for a LoadTarget given at construction that always reports itself as not loaded and
 * returns that target unchanged.
 */
package unnamed;

public final class FixedValueHolder implements LoadableSource {
    public final LoadTarget delegate;

    public FixedValueHolder(LoadTarget target) {
        this.delegate = target;
    }

    @Override
    public final boolean isLoaded() {
        return false;
    }

    @Override
    public final LoadTarget getDelegate() {
        return this.delegate;
    }
}
