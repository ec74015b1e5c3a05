/*
 * Builds the Apps tab's options menu. It inflates the menu and wires the search field so every
 * typed or submitted query goes to one RequestDispatcher's filter. It maps the three sort items to
 * the fragment's sortType and then reloads the app list.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;

import com.obdevia.deviceinfo.R;

/**
 * The Apps tab's own menu (kind 3): search by name (RequestDispatcher.filter) and the sort order
 * (0 name, 1 install date, 2 size), which reloads the list.
 */
public final class FragmentMenuProvider implements MenuProvider {
    public final AppsTabFragment fragment;
    public final byte kind;

    public FragmentMenuProvider(AppsTabFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_apps, menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search_apps).getActionView();
        // If the search item has no action view, search stays unwired, but the sort items still
        // work through onMenuItemSelected.
        if (search == null) return;
        // One dispatcher is made per menu creation, and both query callbacks share it.
        RequestDispatcher filter = new RequestDispatcher(fragment, (byte) 0);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter.filter(newText);
                return true;
            }
        });
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        // sortType is set before loadApps so that the reload uses the new order. Any other item
        // returns false, leaving it unhandled here.
        if (id == R.id.action_sort_name) {
            fragment.sortType = 0;
        } else if (id == R.id.action_sort_date) {
            fragment.sortType = 1;
        } else if (id == R.id.action_sort_size) {
            fragment.sortType = 2;
        } else {
            return false;
        }
        // Marks the chosen sort item as checked in the menu.
        item.setChecked(true);
        fragment.loadApps();
        return true;
    }
}
