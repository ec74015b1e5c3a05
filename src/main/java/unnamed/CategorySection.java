package unnamed;

import java.util.List;

/** A titled group of report rows (device, system, CPU, ... in the report's appendix). */
public final class CategorySection {
    public final String title;
    public final List<DetailRow> rows;

    public CategorySection(String title, List rows) {
        this.title = title;
        this.rows = rows;
    }
}
