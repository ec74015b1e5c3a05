/*
 * Chains one asynchronous step chosen by kind, casting target to the type that kind expects. Kinds
 * 0 and 1 ignore their input and start a new async result, while any other kind treats the input
 * as a failure and either recovers or passes it on.
 */
package unnamed;

public final class ChainedFunction implements AsyncTransform {
    public final byte kind;
    public final Object target;

    public ChainedFunction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final AsyncResult apply(Object obj) {
        switch (this.kind) {
            case 0:
                ads_mobile_sdk.jz2 source = (ads_mobile_sdk.jz2) this.target;
                Integer conflictType = (Integer) obj;
                return source.c.a();
            case 1:
                ads_mobile_sdk.on3 program = (ads_mobile_sdk.on3) this.target;
                Boolean bool = (Boolean) obj;
                ads_mobile_sdk.iw3 storage = program.b;
                ads_mobile_sdk.b34 eventTracker = storage.c;
                ads_mobile_sdk.is0 eventId = ads_mobile_sdk.is0.EVENT_ID_DG_STORAGE_GET_PROGRAM;
                // The storage call runs on the executor held in storage.b, and the task is
                // registered with the tracker under the storage-get event before it is returned.
                StorageCall call = new StorageCall(storage, (byte) 0);
                SubmittedTask task = FutureFactory.submit(call, storage.b);
                eventTracker.a(eventId, (TrackedFuture) task);
                return task;
            default:
                ads_mobile_sdk.sn3 loader = (ads_mobile_sdk.sn3) this.target;
                Throwable th = (Throwable) obj;
                // When loader.m_2 is set, recovery runs as a RecoveryStep chained on
                // InlineExecutor; otherwise the same throwable comes back as a failed result.
                return loader.m_2 ? FutureChains.chainAsync(loader.d.d(), new RecoveryStep(loader, (byte) 0), InlineExecutor.INSTANCE) : FutureFactory.failed(th);
        }
    }
}
