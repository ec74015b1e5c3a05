package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One group of the app analyzer's list: its name, the package behind it (an installer), the value
 * the filtered list selects on, how many apps it holds of the total, its icon, the analyzer tab
 * (filterType) and the key it sorts by.
 */
public final class AppEntry {
    public final String name;
    public final String packageName;
    public final String value;
    public final String count;
    public final Drawable icon;
    public final int total;
    public final String filterType;
    public final String sortKey;

    public AppEntry(String name, String packageName, String value, String count, Drawable icon, int total, String filterType, String sortKey) {
        this.name = name;
        this.packageName = packageName;
        this.value = value;
        this.count = count;
        this.icon = icon;
        this.total = total;
        this.filterType = filterType;
        this.sortKey = sortKey;
    }
}
