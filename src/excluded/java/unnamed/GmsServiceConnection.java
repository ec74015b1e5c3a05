/*
 * Receives Android service bind callbacks for a ServiceClient and relays them to it. On connect it
 * installs a broker proxy under the client's broker lock and then posts message 7 carrying a
 * PostConnectTask. On disconnect it clears the broker under the same lock and posts message 6.
 * Both messages carry connectionId in arg1 and are handled on the client's handler.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final ServiceClient client;
    public final int connectionId;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ServiceClient client = this.client;
        // A null binder installs no broker and is reported through onNullBinding, and no message
        // is posted.
        if (binder == null) {
            client.onNullBinding();
        } else {
            synchronized (client.getServiceBrokerLock()) {
                // Reuses the in-process interface when the binder returns a ServiceBrokerProxy,
                // and otherwise wraps the binder in a new proxy.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                ServiceBrokerProxy broker;
                if (localInterface != null && localInterface instanceof ServiceBrokerProxy) {
                    broker = (ServiceBrokerProxy) localInterface;
                } else {
                    broker = new ServiceBrokerProxy(binder);
                }

                client.setServiceBroker(broker);
            }

            client = this.client;
            int id = this.connectionId;
            PostConnectTask task = new PostConnectTask(client, 0, null);
            Handler handler = client.handler;
            // Posted after the broker lock is released, with what 7, arg1 the connection id, arg2
            // -1 and the task as obj.
            handler.sendMessage(handler.obtainMessage(7, id, -1, task));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceClient client = this.client;
        synchronized (client.getServiceBrokerLock()) {
            client.setServiceBroker(null);
        }

        client = this.client;
        int id = this.connectionId;
        Handler handler = client.handler;
        // Posted as what 6 with arg1 the connection id and arg2 1; this message carries no object.
        handler.sendMessage(handler.obtainMessage(6, id, 1));
    }

    public GmsServiceConnection(ServiceClient client, int connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }
}
