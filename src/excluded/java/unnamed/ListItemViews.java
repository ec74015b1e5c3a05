/*
 * Looks up five child views of a list row once, in the constructor, and keeps them as typed
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;

public final class ListItemViews {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView editIcon;

    /**
     * An ID missing from the layout leaves its field null. A view of the wrong type throws
     * ClassCastException here.
     */
    public ListItemViews(View view) {
        View title = view.findViewById(android.R.id.text1);
        this.title = (TextView) title;
        View subtitle = view.findViewById(android.R.id.text2);
        this.subtitle = (TextView) subtitle;
        View icon1 = view.findViewById(android.R.id.icon1);
        this.icon1 = (ImageView) icon1;
        View icon2 = view.findViewById(android.R.id.icon2);
        this.icon2 = (ImageView) icon2;
        View editQuery = view.findViewById(R.id.edit_query);
        this.editIcon = (ImageView) editQuery;
    }
}
