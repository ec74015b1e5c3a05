/*
 * Holds a target object and a type byte, and its filter method casts the target to AppsTabFragment
 * to reach that fragment's adapter. filter does not read the type. The adapter's items list is
 * used as the source, and the result goes back through submitList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The Apps tab search filter (type 0, target the AppsTabFragment).
 */
public class RequestDispatcher {
    public final byte type;
    public final Object target;

    public RequestDispatcher(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    /** The Apps tab search (FragmentMenuProvider): shows the apps whose name contains the query. */
    public final void filter(String query) {
        // A null query, or a fragment without an adapter, leaves the list unchanged.
        if (query != null) {
            AppsAdapter adapter = ((AppsTabFragment) this.target).adapter;
            if (adapter != null) {
                List items = adapter.items;
                if (query.length() == 0) {
                    // An empty query resubmits every item as a new list.
                    adapter.submitList(new ArrayList(items));
                } else {
                    ArrayList matches = new ArrayList();
                    for (Object item : (Iterable) items) {
                        String name = ((AppInfoItem) item).name;
                        // Case-insensitive match, so "cam" keeps "Camera"; items with a null name
                        // are always dropped.
                        if (name != null && kotlin.text.StringsKt.contains(name, query, true)) {
                            matches.add(item);
                        }
                    }
                    adapter.submitList(new ArrayList(matches));
                }
            }
        }
    }
}
