/*
 * Sends one result to one of three handlers chosen by the kind byte given at construction, and the
 * type target is cast to depends on that kind. Kind 0 hands a result to a ResultEmitter. Kind 1
 * drains the consumers waiting under a string key in RequestRegistry. Any other kind passes a
 * ResultRequest to a ResultDispatcher along with an ActionRunnable.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerDispatcher implements ResultConsumer {
    public final byte kind;
    public final Object target;

    public ListenerDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ResultValue result = (ResultValue) obj;
                if (result == null) {
                    // A null result is replaced by a ResultValue built with -3, so the emitter is
                    // not handed null on this path.
                    result = new ResultValue(-3);
                }
                ((ResultEmitter) this.target).onResult(result);
                return;
            case 1:
                ResultValue result2 = (ResultValue) obj;
                ArrayList<ResultConsumer> arrayList;
                // The lookup and the removal happen under the registry lock, so only one caller
                // claims the waiters for a key. The consumers then run outside the lock.
                synchronized (RequestRegistry.lock) {
                    RequestMap concurrentHashMap = RequestRegistry.pending;
                    arrayList = (ArrayList) concurrentHashMap.get((String) this.target);
                    if (arrayList == null) {
                        // No waiters for this key means there is nothing to deliver.
                        return;
                    }
                    concurrentHashMap.remove((String) this.target);
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).accept(result2);
                }
                return;
            default:
                ResultRequest taskAwareResult = (ResultRequest) obj;
                ArrayList arrayList2 = new ArrayList();
                ((ResultDispatcher) this.target).dispatch(taskAwareResult, new ActionRunnable(arrayList2, (byte) 29));
                return;
        }
    }
}
