package unnamed;

import java.util.Comparator;

/**
 * Merged comparators: kind 1 = the app analyzer's group apps by name, 2 = permission sheet apps by label, 12 = permissions by the number of
 * apps asking for them (most first), then by title; the Apps tab's orders: 20 = by name, 21 =
 * packages newest install first, 22 = largest first; 28 = Wi-Fi scan entries, strongest signal first.
 */
public final class ComparatorFactory implements Comparator<Object> {
    public final byte kind;

    public ComparatorFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 1:
            case 20:
                return String.valueOf(((AppInfoItem) a).name).compareToIgnoreCase(String.valueOf(((AppInfoItem) b).name));
            case 2:
                return ((PermissionAppItem) a).name.compareToIgnoreCase(((PermissionAppItem) b).name);
            case 12: {
                PermissionGroupItem x = (PermissionGroupItem) a;
                PermissionGroupItem y = (PermissionGroupItem) b;
                int byCount = Integer.compare(y.appCount, x.appCount);
                return byCount != 0 ? byCount : x.title.compareToIgnoreCase(y.title);
            }
            case 21:
                return Long.compare(((android.content.pm.PackageInfo) b).firstInstallTime, ((android.content.pm.PackageInfo) a).firstInstallTime);
            case 22:
                return Long.compare(((AppInfoItem) b).size, ((AppInfoItem) a).size);
            case 28:
                return Integer.compare(((WifiNetworkInfo) b).level, ((WifiNetworkInfo) a).level);
            default:
                throw new IllegalArgumentException("ComparatorFactory kind " + kind);
        }
    }
}
