package unnamed;

import android.view.View;
import android.widget.TextView;

/** A label/value row added by RowFactory.addInfoRow: its row view and value view, shown or hidden as a whole. */
public final class InfoRow {
    public final View rowView;
    public final TextView valueView;

    public InfoRow(View rowView, TextView valueView) {
        this.rowView = rowView;
        this.valueView = valueView;
    }

    public void setRowVisible(boolean visible) {
        rowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
