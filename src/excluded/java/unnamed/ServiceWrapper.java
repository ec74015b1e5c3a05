/*
 * Builder-style wrapper around a ServiceMessage: each mutator first calls copyOnWrite, then either
 * sets the enabled flag or resets the state of the wrapped instance.
 */
package unnamed;

public final class ServiceWrapper extends BaseWrapper {
   public final void setEnabledState(boolean value) {
      this.copyOnWrite();
      ServiceMessage.setEnabled((ServiceMessage)this.instance, value);
   }

   public final void resetState() {
      this.copyOnWrite();
      ServiceMessage.resetState((ServiceMessage)this.instance);
   }

   public ServiceWrapper(GeneratedMessageBase message) {
      super(message);
   }
}
