/*
 * Fails every task still waiting on a remote binder once that binder dies. It logs through
 * holder.b first. Only when holder.j holds null does it drain two collections: the list d, without
 * a lock, and the set e, while holding the lock object f. Each task gets a RemoteException naming
 * holder.c, and each collection is cleared after its tasks are failed.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class BinderDeathListener implements IBinder.DeathRecipient {
    public final ads_mobile_sdk.pk3 holder;

    public BinderDeathListener(ads_mobile_sdk.pk3 holder) {
        this.holder = holder;
    }

    @Override
    public final void binderDied() {
        ads_mobile_sdk.pk3 holder = this.holder;
        ArrayList arrayList;
        HashSet hashSet;
        holder.b.a("reportBinderDeath", new Object[0]);
        // Any non-null value in j skips both drains and calls Logger.throwUnexpected() instead.
        if (holder.j.get() == null) {
            ads_mobile_sdk.sa logger = holder.b;
            logger.a("%s : Binder has died.", new Object[]{holder.c});
            arrayList = holder.d;
            int size = arrayList.size();
            for (int i = 0; i < size; ++i) {
                ads_mobile_sdk.ef3 task = (ads_mobile_sdk.ef3) arrayList.get(i);
                // A new exception is built for each task, so no two tasks share one Throwable.
                // Entries whose PendingTask is null get no failure, but the clear below still
                // removes them.
                RemoteException exception = new RemoteException(ReflectionUtils.appendPair(new StringBuilder(), holder.c, " : Binder has died."));
                PendingTask tcs = task.a;
                if (tcs != null) {
                    tcs.fail(exception);
                }
            }
            arrayList.clear();

            Object lock = holder.f;
            // The set is iterated and cleared while holding f, so other code that also
            // synchronizes on f cannot change it during the loop.
            synchronized (lock) {
                hashSet = (HashSet) holder.e;
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    PendingTask next = (PendingTask) it.next();
                    RemoteException exception = new RemoteException(holder.c + " : Binder has died.");
                    next.fail(exception);
                }
                hashSet.clear();
            }
            return;
        }
        Logger.throwUnexpected();
    }
}
