/*
 * Runnable with three behaviours chosen by kind. Kinds 0 and 1 read an app setting through the
 * target's ServiceOwner, store it in the shared AtomicReference and notify a thread waiting on
 * that reference. Every other kind builds a request on the service scope and hands the same
 * reference to a BoundTask that runs on the service.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultTask implements Runnable {
    public final byte kind;
    public final AtomicReference result;
    public final MeasurementComponent target;

    /**
     * Every kind except 2 rejects a null target at construction.
     */
    public ResultTask(MeasurementComponent target, AtomicReference result, byte kind){
        this.kind = kind;
        switch(kind) {
            case 1:
                this.result=result;
                Objects.requireNonNull(target);
                this.target=target;
                break;
            case 2:
                this.target = target;
                this.result = result;
                break;
            default:
                this.result=result;
                Objects.requireNonNull(target);
                this.target=target;
        }
    }

    @Override
    public final void run(){
      switch(this.kind) {
         case 0:
            // Locking on result lets a caller wait() on the same reference; the notify in finally
            // wakes that caller even when the read throws.
            synchronized(this.result) {
               try {
                  ServiceOwner owner = (ServiceOwner) this.target.service;
                  this.result.set(owner.settings.readSetting(owner.getIdentity().getAppId(), SettingKeys.PRIMARY_SETTING));
               } finally {
                  this.result.notify();
               }

               return;
            }
         case 1:
            // This is the same handshake as kind 0, but with a different setting key and a read
            // that supplies a default.
            synchronized(this.result) {
               try {
                  ServiceOwner owner = (ServiceOwner) this.target.service;
                  this.result.set(owner.settings.readSettingOrDefault(owner.getIdentity().getAppId(), SettingKeys.SECONDARY_SETTING));
               } finally {
                  this.result.notify();
               }

               return;
            }
         default:
            ScopeImpl scope = ((ServiceOwner) this.target.service).getServiceScope();
            ClientType clientType = ClientType.of(ClientKind.SGTM_CLIENT);
            AtomicReference result = this.result;
            scope.verifyThread();
            scope.verifyInitialized();
            RequestInfo request = scope.buildRequest(false);
            scope.runOnService(new BoundTask(scope, result, request, clientType, (byte)8, false));
      }
   }
}
