package unnamed;

/** One permission of the permission screen: how many user apps ask for it, icon, title, name, label, "N allowed of M". */
public final class PermissionGroupItem {
    public final int appCount;
    public final Integer icon;
    public final String title;
    public final String permissionName;
    public final String label;
    public final String summary;

    public PermissionGroupItem(int appCount, Integer icon, String title, String permissionName, String label, String summary) {
        this.appCount = appCount;
        this.icon = icon;
        this.title = title;
        this.permissionName = permissionName;
        this.label = label;
        this.summary = summary;
    }
}
