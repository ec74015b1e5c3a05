/*
 * Holds the four views of one data usage row, looked up once when the holder is created so each
 * bind can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;

/** One app row of the data usage list. */
public final class UsageItemViewHolder extends BaseViewHolder {
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView totalView;
    public final TextView breakdownView;

    public UsageItemViewHolder(View view) {
        super(view);
        this.iconView = view.findViewById(R.id.imgAppIcon);
        this.nameView = view.findViewById(R.id.txtAppName);
        this.totalView = view.findViewById(R.id.txtDataUsage);
        this.breakdownView = view.findViewById(R.id.txtUsageBreakdown);
    }
}
