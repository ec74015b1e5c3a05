/*
 * Abstract entry data set built from either a list or an array of pie entries.
 */
package unnamed;

import java.util.ArrayList;

public abstract class RecyclerItemList extends EntryDataSet {
  public RecyclerItemList(ArrayList entries) {
    super(entries);
  }

  public RecyclerItemList(PieDataEntry[] entries) {
    super(entries);
  }
}
