/*
 * Subclass of BinderImpl that passes binder, descriptor and kind unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class BinderStub extends BinderImpl {
    public BinderStub(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
