package unnamed;

/** One card of the tools list: fixed id (what ToolViewHolder opens), icon, title and description. */
public final class ToolItem {
    public final String id;
    public final int icon;
    public final String title;
    public final String description;

    public ToolItem(String id, int icon, String title, String description) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }
}
