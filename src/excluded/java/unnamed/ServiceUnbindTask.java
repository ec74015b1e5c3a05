/*
 * Releases a service binding in one of two ways, chosen by mode. Mode 0 treats target as a
 * ServiceClient and drops one reference, unbinding when none are left. Any other mode treats
 * target as a ServiceWrapper and unlinks the death recipient of its client.
 */
package unnamed;

public final class ServiceUnbindTask extends Task {
    public final Object target;
    public final byte mode;

    public ServiceUnbindTask(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void release() {
        switch (mode) {
            case 0: {
                synchronized (((ServiceClient) target).lock) {
                    // The check and decrement run under the client lock. A count already at 0 or
                    // below, or one that drops to 0, closes the connection: 2 becomes 1 and stays
                    // open, while 1 becomes 0 and unbinds.
                    if (((ServiceClient) target).refCount.get() <= 0 || ((ServiceClient) target).refCount.decrementAndGet() <= 0) {
                        ServiceClient c = ((ServiceClient) target);
                        if (c.service != null) {
                            c.logger.log("Unbind from service.");
                            ((ServiceClient) target).context.unbindService(((ServiceClient) target).connection);
                            c = ((ServiceClient) target);
                            c.bound = false;
                            c.service = null;
                            c.connection = null;
                        }
                        c.releaseResources();
                    } else {
                        ((ServiceClient) target).logger.log("Leaving the connection open for other ongoing calls.");
                    }
                    break;
                }
            }
            default: {
                ServiceClient client = (ServiceClient) ((ServiceWrapper) target).client;
                client.logger.log("unlinkToDeath");
                client.service.asBinder().unlinkToDeath(client.deathRecipient, 0);
                client.service = null;
                client.bound = false;
                break;
            }
        }
    }
}
