package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Builds a BillingManager for the given products and connects it to the store. A restore asked for
 * before the store has answered (BillingManager.pendingListener) starts once it has; dismiss ends the
 * connection when the restore's answer is in.
 */
public final class SkuLoader {
    public final Context context;
    public final List skus;
    public BillingManager manager;

    public SkuLoader(Context context, List skus) {
        this.context = context;
        this.skus = skus;
    }

    public BillingManager build() {
        BillingManager client = new BillingManager(context, skus);
        manager = client;
        client.connect(() -> {
            if (client.pendingListener != null) {
                CoroutineLauncher.launch(client.scope, null, null, new CoroutineTaskRunner(client, client.pendingListener, null, (byte) 2), 3);
            }
        });
        return client;
    }

    public void dismiss() {
        if (manager != null) {
            manager.getMBillingClient().endConnection();
        }
    }
}
