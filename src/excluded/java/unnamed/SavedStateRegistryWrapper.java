/*
 * Saved-state provider for saved state handles. restore merges the bundle the owner returns for a
 * fixed key into restoredState. saveState copies restoredState into a new bundle and writes over
 * it, under each handle's key, the non-empty bundle that handle saves. The dirty flag lets restore
 * merge at most once between saves, and saveState clears it. The handles come from a lazily built
 * value, which restore also forces.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateRegistryWrapper implements SavedStateProvider {

    public final LazyValue handlesLazy;

    public Bundle restoredState;

    /**
     * Set by restore and cleared by saveState, so a second restore before the next save does
     * nothing.
     */
    public boolean dirty;

    /**
     * Required: the constructor throws NullPointerException when it is null.
     */
    public final SavedStateOwner owner;


    public SavedStateRegistryWrapper(SavedStateOwner owner, StateSource state) {
        if (owner == null) {
            throw new NullPointerException();
        }
        this.owner = owner;
        SequenceSource handles = new SequenceSource(state, (byte) 15);
        this.handlesLazy = new LazyValue(handles);
    }

    @Override
    public Bundle saveState() {

        // Starts from a new empty bundle, so the returned bundle is never the restoredState object
        // itself.
        Bundle b = BundleFactory.bundleOf(Arrays.copyOf(new Pair[0], 0));


        if (restoredState != null) {
            // Restored entries that no handle has claimed are kept. A handle saved below under the
            // same key replaces them, because putBundle runs after this.
            b.putAll(restoredState);
        }
        LazyValue wrapper = handlesLazy;
        Object value = wrapper.getValue();
        HandlesHolder keys = (HandlesHolder) value;

        for (Map.Entry rest : (Set<Map.Entry>) keys.handles.entrySet()) {
            String key = ((String) rest.getKey());

            HandleEntry entries = (HandleEntry) rest.getValue();

            // Each handle's provider must be a BundleSaverDecorator, or this cast throws.
            BundleSaverDecorator providers = (BundleSaverDecorator) entries.state.provider;

            Bundle bundle = providers.saveState();
            boolean isEmpty = bundle.isEmpty();
            boolean e = (isEmpty);
            // Empty bundles are skipped, so a restored entry under that key survives unchanged.
            if (!e) {
                Bundle bundle2 = bundle;
                b.putBundle(key, bundle2);
            }
        }
        this.dirty = false;
        return b;
    }

    public final void restore() {

        boolean d = this.dirty;
        if (!d) {
            SavedStateOwner owner2 = this.owner;

            String key = "androidx.lifecycle.internal.SavedStateHandlesProvider";
            // Reads the owner's bundle under the provider key; it may be null, and the null is
            // handled below.
            Bundle provider = owner2.consumeRestoredState(key);
            Bundle merged = BundleFactory.bundleOf(Arrays.copyOf(new Pair[0], 0));

            Bundle restoredState = this.restoredState;
            if (restoredState != null) {
                merged.putAll(restoredState);
            }
            if (provider != null) {
                // The owner's entries are added after the held ones, so on a shared key the
                // owner's value wins.
                merged.putAll(provider);
            }

            this.restoredState = merged;
            this.dirty = true;
            // Reading the lazy value here makes the handles get built during restore.
            HandlesHolder value = (HandlesHolder) this.handlesLazy.getValue();
        }
    }

}
