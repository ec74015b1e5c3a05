package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs' label/value rows, added to a vertical layout (also called DetailRows and InfoRows by
 * callers). Each row is a label over its value; the value view is returned so it can be filled later.
 */
public final class RowFactory {
    private RowFactory() {
    }

    /** Adds a row titled with a string resource; topMarginDp is the space above it (8 for the first row, 12 after). */
    public static TextView addRow(ViewGroup layout, int titleRes, String value, int topMarginDp) {
        return addRow(layout, layout.getContext().getString(titleRes), value, topMarginDp);
    }

    public static TextView addTextRow(ViewGroup layout, int titleRes, String value, int topMarginDp) {
        return addRow(layout, titleRes, value, topMarginDp);
    }

    /**
     * Adds a row that can be shown or hidden as a whole (e.g. the battery's charge cycles, the
     * IMEI rows); firstRow gives it the first row's 8dp top space, hidden adds it hidden.
     */
    public static InfoRow addInfoRow(ViewGroup layout, String title, String value, boolean firstRow, boolean hidden) {
        TextView valueView = addRow(layout, title, value, firstRow ? 8 : 12);
        InfoRow row = new InfoRow((android.view.View) valueView.getParent(), valueView);
        row.setRowVisible(!hidden);
        return row;
    }

    /** Adds a row with a literal title (e.g. "DNS 1"). */
    public static TextView addTextRow(ViewGroup layout, String title, String value) {
        return addRow(layout, title, value, 12);
    }

    public static TextView addRow(ViewGroup layout, String title, String value, int topMarginDp) {
        Context context = layout.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setAlpha(0.7f);
        TextView valueView = new TextView(context);
        valueView.setText(value);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        valueView.setTextIsSelectable(true);
        row.addView(titleView);
        row.addView(valueView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (topMarginDp * context.getResources().getDisplayMetrics().density);
        layout.addView(row, params);
        return valueView;
    }
}
