package unnamed;

import android.view.View;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;

/** Section header row of the tests list (item_test_header). */
public final class HeaderViewHolder extends BaseViewHolder {
    public final TextView titleText;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        this.titleText = itemView.findViewById(R.id.txtTestHeader);
    }
}
