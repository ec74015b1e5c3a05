/*
 * Holds one callback entry for an owner and tracks whether it is enabled, whether the caller wants
 * it enabled, and which registry holds it. It starts wanting to be enabled and copies the owner's
 * enabled state. When it is registered, any actual change of enabled calls b() on the registry's
 * dispatcher.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class BackCallbackRegistration {
    public final eq1 callback;
    public boolean enabled;
    public final dq1 owner;
    public s5 registry;
    public boolean wantsEnabled;

    public BackCallbackRegistration(dq1 owner, eq1 callback) {
        boolean ownerEnabled = owner.isEnabled();
        this.callback = callback;
        this.enabled = ownerEnabled;
        this.owner = owner;
        this.wantsEnabled = true;
    }

    /**
     * Does nothing when the entry is unregistered or is no longer in the registry's set. If it is
     * the dispatcher's current entry while g is -1, the owner's cancel handler runs before that
     * current state is cleared.
     */
    public final void remove() {
        s5 registry = this.registry;
        if (registry != null) {
            if (((LinkedHashSet) registry.e).remove(this)) {
                on1 dispatcher = (on1) registry.d;
                if (this == dispatcher.f) {
                    if (dispatcher.g == -1) {
                        this.owner.handleOnBackCancelled();
                    }
                    dispatcher.f = null;
                    dispatcher.g = 0;
                    dispatcher.h = null;
                }
                dispatcher.d.remove(this);
                dispatcher.e.remove(this);
                this.registry = null;
                dispatcher.b();
                return;
            }
            return;
        }
    }

    public final void setEnabled(boolean z) {
        if (this.enabled != z) {
            this.enabled = z;
            s5 registry = this.registry;
            if (registry != null) {
                ((on1) registry.d).b();
            }
        }
    }

    /**
     * The entry is enabled only if the caller wants it and the owner is enabled too.
     */
    public final void setPreferredEnabled(boolean z) {
        this.wantsEnabled = z;
        setEnabled(z && this.owner.isEnabled());
    }
}
