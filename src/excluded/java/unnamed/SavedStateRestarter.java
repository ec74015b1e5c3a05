/*
 * Ties a saved-state registry to its owner's lifecycle. attach() runs only while the owner is
 * still INITIALIZED and not yet attached. It then runs the attach callback, registers a
 * RestoreObserver and marks itself attached. Each refused call goes to Logger.reportIllegalState.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {

    public final SavedStateOwner owner;
    public final ActionDispatcher attachCallback;
    public final BillingItem registry;
    public boolean restoreConsumed;
    public Bundle restoredState;
    public final LinkedHashMap savedStateProviders;
    public boolean restoreAllowed;
    public boolean attached;

    public SavedStateRestarter(SavedStateOwner savedStateOwner, ActionDispatcher attachCallback) {
        this.owner = savedStateOwner;
        this.attachCallback = attachCallback;
        this.registry = new BillingItem((byte) 14);
        this.savedStateProviders = new LinkedHashMap();
        // Restoring starts out allowed, while restoreConsumed and attached start false by Java
        // defaults.
        this.restoreAllowed = true;
    }

    public final void attach() {
        LifecycleOwner currentOwner = this.owner;
        if (currentOwner.getLifecycle().currentState == LifecycleState.INITIALIZED) {
            if (!attached) {
                // The callback runs before the observer is added, and attached is set last, so a
                // repeated call reports the duplicate instead of adding a second observer.
                this.attachCallback.invoke();
                currentOwner.getLifecycle().addObserver(new RestoreObserver(this, (byte) 2));
                this.attached = true;
                return;
            }
            Logger.reportIllegalState("SavedStateRegistry was already attached.");
            return;
        }
        Logger.reportIllegalState("Restarter must be created only during owner's initialization stage");
    }
}
