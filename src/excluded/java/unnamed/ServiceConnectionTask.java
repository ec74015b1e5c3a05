/*
 * Runs the connected callback for a service connection on behalf of a ConnectionHolder, with mode
 * choosing between two variants. Both variants clear the holder's connecting flag under the
 * holder's lock. If the manager is not yet connected, they log, store the service, run
 * onServiceConnected and then drain the queue. Mode 0 logs at verbose level; other modes log at
 * debug level and afterwards also shut down and drop the manager's executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ServiceConnectionTask implements Runnable {
   public final byte mode;
   public final ServiceRef service;
   public final ConnectionHolder connection;

   public ServiceConnectionTask(ConnectionHolder connection, ServiceRef service, byte mode) {
      this.mode = mode;
      this.service = service;
      this.connection = connection;
   }

   @Override
   public final void run() {
      switch (this.mode) {
          case 0:
              {
                  ConnectionHolder holder = this.connection;
                  synchronized (holder) {
                      holder.connecting = false;
                      ServiceManager manager = holder.client;
                      // An already connected manager keeps its service; only the connecting flag
                      // is cleared.
                      if (!manager.isConnected()) {
                          ServiceLogger message = ((ServiceOwner) manager.owner).logger;
                          ServiceOwner.ensureInitialized(message);
                          message.verbose.log("Connected to service");
                          ServiceRef connectedService = this.service;
                          // The worker thread is ensured and the service stored before
                          // onServiceConnected and processQueue, so both run with the service
                          // already set.
                          manager.ensureWorkerThread();
                          manager.service = connectedService;
                          manager.onServiceConnected();
                          manager.processQueue();
                      }
                  }
                  return;
              }
          default:
              {
                  ConnectionHolder holder = this.connection;
                  synchronized (holder) {
                      holder.connecting = false;
                      ServiceManager manager = holder.client;
                      if (!manager.isConnected()) {
                          ServiceLogger message = ((ServiceOwner) manager.owner).logger;
                          ServiceOwner.ensureInitialized(message);
                          message.debug.log("Connected to remote service");
                          ServiceRef connectedService = this.service;
                          manager.ensureWorkerThread();
                          manager.service = connectedService;
                          manager.onServiceConnected();
                          manager.processQueue();
                      }
                  }

                  // This runs outside the lock: shutdownNow interrupts running tasks and drops
                  // queued ones, and clearing the field makes a repeat run skip this block.
                  ServiceManager manager = this.connection.client;
                  ExecutorService executorService = manager.executor;
                  if (executorService != null) {
                      executorService.shutdownNow();
                      manager.executor = null;
                  }
                  return;
              }
      }
   }
}
