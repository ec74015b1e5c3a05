/*
 * Orders SortItem pairs, always putting pinned items after unpinned ones and treating two pinned
 * items as equal. Unpinned pairs go by name when no sorter is set. Otherwise the sorter is run
 * with the pair as a two-element list and the context, and its result is read as a number.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class ItemComparator implements Comparator {
    public final Sorter sorter;
    public final EvalContext context;

    public ItemComparator(Sorter sorter, EvalContext context) {
        this.sorter = sorter;
        this.context = context;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        SortItem sortItem = (SortItem) obj1;
        SortItem sortItem2 = (SortItem) obj2;
        if (sortItem instanceof PinnedItem) {
            // Pinned first with unpinned second gives 1, so the pinned item sorts later.
            return sortItem2 instanceof PinnedItem ? 0 : 1;
        }
        if (sortItem2 instanceof PinnedItem) {
            return -1;
        }
        Sorter sorter = this.sorter;
        if (sorter == null) {
            return sortItem.getName().compareTo(sortItem2.getName());
        }
        // The sign of the sorter's numeric result gives the order.
        double result = NumberUtils.asNumber(sorter.sort(this.context, Arrays.asList(new SortItem[]{sortItem, sortItem2})).getResult());
        // For example, a result of -0.5 gives -1 and 2.0 gives 1.
        return result < 0 ? -1 : (result > 0 ? 1 : 0);
    }
}
