package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A row of the permission sheet: viewType 0 = the header (permission name and description),
 * 1 = an app asking for the permission (label, package, whether it holds it, icon).
 */
public final class PermissionAppItem {
    public final String name;
    public final String detail;
    public final boolean granted;
    public final Drawable icon;
    public final int viewType;

    public PermissionAppItem(String name, String detail, boolean granted, Drawable icon, int viewType) {
        this.name = name;
        this.detail = detail;
        this.granted = granted;
        this.icon = icon;
        this.viewType = viewType;
    }
}
