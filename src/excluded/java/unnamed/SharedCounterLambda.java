/*
 * Two-argument suspend lambda over a native shared counter. Variant 0 reads the counter's current
 * value, and variant 1 increments it and returns the new value; both return it boxed as an
 * Integer. invoke builds a fresh instance through create with the given completion, then runs
 * invokeSuspend on it with ft2.a. Each call therefore works on its own copy that keeps the same
 * owner and variant.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounterLambda extends jj2 implements ku0 {
    public final byte variant;
    public final sl1 owner;

    public SharedCounterLambda(sl1 owner, h20 completion, byte variant) {
        super(2, completion);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final h20 create(h20 completion, Object value) {
        switch (this.variant) {
            case 0:
                return new SharedCounterLambda(this.owner, completion, (byte) 0);
            default:
                return new SharedCounterLambda(this.owner, completion, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ft2 unit = ft2.a;
        f30 scope = (f30) obj;
        h20 completion = (h20) obj2;

        switch (this.variant) {
            case 0:
                return ((SharedCounterLambda) create(completion, scope)).invokeSuspend(unit);
            default:
                return ((SharedCounterLambda) create(completion, scope)).invokeSuspend(unit);
        }

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NativeSharedCounter counter = kd2.b;

        switch (this.variant) {
            case 0:
                u11.B(obj);
                // The native address is field a of the kd2 held by owner.i. Both variants read it
                // the same way, so they act on the same counter.
                long address = ((kd2) this.owner.i.getValue()).a;
                return new Integer(counter.nativeGetCounterValue(address));
            default:
                u11.B(obj);
                long address2 = ((kd2) this.owner.i.getValue()).a;
                return new Integer(counter.nativeIncrementAndGetCounterValue(address2));
        }
    }
}
