/*
 * List that also exposes a separate result object and an item list.
 */
package unnamed;

import java.util.List;

public interface ResultList extends List {
    Object getResult();

    List getItems();
}
