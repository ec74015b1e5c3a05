/*
 * Three-argument function whose behavior is chosen by the kind byte; both branches return
 * UnitValue.INSTANCE. Kind 0 adds up usage time for one package: target is an
 * AppScreenTimeActivity, first holds the total duration and second the latest end time. Any other
 * kind treats first and second as a ChannelCore and a ReceiveSlot, and passes target to
 * ElementHandlers.callUndelivered unless target is ChannelMarkers.NO_VALUE.
 */
package unnamed;

import com.obdevia.deviceinfo.tools.AppScreenTimeActivity;

public final class ValueCaptureFunction implements TriFunction {
   public final byte $kind;
   public final Object target;
   public final Object first;
   public final Object second;

   public ValueCaptureFunction(Object target, Object first, Object second, byte kind) {
       this.$kind = kind;
       this.target = target;
       this.first = first;
       this.second = second;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
       Object result;
       switch (this.$kind) {
           case 0:
               AppScreenTimeActivity activity = (AppScreenTimeActivity) target;
               DeviceInfoHolder totalDuration = (DeviceInfoHolder) first;
               DeviceInfoHolder lastTimestamp = (DeviceInfoHolder) second;

               String usageEventPackageName = (String) p1;
               // p2 and p3 are unboxed, so both must be non-null Longs; p2 is subtracted from p3.
               long usageEventTimeStamp = (Long) p2;
               long usageEventTimeStamp2 = (Long) p3;

               // Adds the session length and keeps the latest end time for the tracked package
               if (usageEventPackageName.equals(activity.appPackageName)) {
                   // Example: p2 = 1000 and p3 = 4000 add 3000 to the total, and the end time
                   // becomes 4000 if it was lower. Other packages leave both holders unchanged.
                   totalDuration.value = usageEventTimeStamp2 - usageEventTimeStamp + totalDuration.value;
                   lastTimestamp.value = Math.max(lastTimestamp.value, usageEventTimeStamp2);
               }
               result = UnitValue.INSTANCE;
               break;
           default:
               ChannelCore cleanupTrigger = (ChannelCore) first;
               ReceiveSlot memory = (ReceiveSlot) second;
               Throwable throwable = (Throwable) p1;
               CallContext exception = (CallContext) p3;

               if (target != ChannelMarkers.NO_VALUE) {
                   ElementHandlers.callUndelivered(cleanupTrigger.elementHandler, target, memory.context);
               }

               result = UnitValue.INSTANCE;
               break;
       }

       return result;
   }
}
