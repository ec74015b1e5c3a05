/*
 * Deferred fragment step: kind 0 attaches the saved-state registry and restores it from the
 * fragment's saved bundle, any other kind publishes the manager's device id to the fragment's
 * state holder and observers.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import java.util.concurrent.CopyOnWriteArraySet;

public final class LifecycleStep extends FragmentTransactionTask {
    public final byte kind;
    public final BaseFragment fragment;

    public LifecycleStep(BaseFragment baseFragment, byte b) {
        super();
        this.kind = b;
        this.fragment = baseFragment;
    }

    @Override // unnamed.FragmentTransactionTask
    public final void performStep() {
        switch (this.kind) {
            case 0:
                // Attach and handle setup run before restore; with no saved bundle, or nothing
                // under "registryState", restore receives null.
                BaseFragment baseFragment = this.fragment;
                ((SavedStateRestarter) baseFragment.savedStateController.registry).attach();
                SavedStateSupport.enableHandles(baseFragment);
                Bundle bundle = baseFragment.savedState;
                Bundle bundle2 = null;
                if (bundle != null) {
                    bundle2 = bundle.getBundle("registryState");
                }
                baseFragment.savedStateController.restore(bundle2);
                return;
            default:
                BaseFragment baseFragment2 = this.fragment;
                HolderUnused holderUnused = baseFragment2.stateHolder;
                DeviceId deviceId = baseFragment2.manager.deviceId;
                // The holder's value is set before observers run, and the copy-on-write set is
                // iterated over a snapshot, so observers may add or remove themselves during the
                // loop.
                holderUnused.current = deviceId;
                for (Observer<DeviceId> listener : (CopyOnWriteArraySet<Observer<DeviceId>>) holderUnused.listeners) {
                    listener.onChanged(deviceId);
                }
                return;
        }
    }
}
