/*
 * Holds the data for one notification action: an optional icon built from a resource id, a cleaned
 * title, the PendingIntent to fire and an empty extras Bundle, with generated replies allowed.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final PendingIntent actionIntent;
    public boolean allowGeneratedReplies;
    public final Bundle loadSignature;
    public IconCompat icon;
    public int iconResId;
    public final CharSequence title;

    public NotificationAction(int icon, PendingIntent intent, String title) {
        IconCompat iconCompat;
        // A resource id of 0 means no icon, so icon stays null and iconResId keeps its default of
        // 0.
        if (icon == 0) {
            iconCompat = null;
        } else {
            iconCompat = IconCompat.a(icon);
        }
        Bundle extras = new Bundle();
        this.allowGeneratedReplies = true;
        this.icon = iconCompat;
        if (iconCompat != null) {
            int type = iconCompat.mType;
            // An unknown type (-1) is resolved from the wrapped platform icon; 2 is a resource icon.
            if ((type == -1 ? ((Icon) iconCompat.mObj1).getType() : type) == 2) {
                this.iconResId = iconCompat.getResId();
            }
        }
        // Title text goes through ActionTextProcessor.clean before it is stored.
        this.title = ActionTextProcessor.clean(title);
        this.actionIntent = intent;
        this.loadSignature = extras;
        this.allowGeneratedReplies = true;
    }
}
