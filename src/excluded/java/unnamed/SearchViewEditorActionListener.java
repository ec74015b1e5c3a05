/*
 * Editor action listener that calls the SearchView's p on every action and returns true to report
 * it handled. It ignores the action id and key event.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchViewEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchView searchView;

    public SearchViewEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        this.searchView.p();
        return true;
    }
}
