/*
 * Static helpers that set the emphasis hint or the style hint of a notification action builder to
 * zero.
 */
package unnamed;

import android.app.Notification;

public abstract class ActionBuilderHints {
   public static void applyEmphasisHint(Notification.Action.Builder builder) {
      builder.setEmphasisHint(0);
   }

   public static void applyStyleHint(Notification.Action.Builder builder) {
      builder.setStyleHint(0);
   }
}
