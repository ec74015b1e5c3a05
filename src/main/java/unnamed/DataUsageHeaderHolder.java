package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;

/** The summary row (position 0) of the data usage list: range, totals and the range chips. */
public final class DataUsageHeaderHolder extends BaseViewHolder {
    public final DataUsageAdapter adapter;
    public final TextView titleView;
    public final TextView totalView;
    public final TextView wifiView;
    public final TextView mobileView;
    public final TextView downloadView;
    public final TextView uploadView;
    public final ChipGroup chipGroup;

    public DataUsageHeaderHolder(DataUsageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.txtDateRange);
        this.totalView = view.findViewById(R.id.txtTotal);
        this.wifiView = view.findViewById(R.id.txtWifi);
        this.mobileView = view.findViewById(R.id.txtMobile);
        this.downloadView = view.findViewById(R.id.txtDownload);
        this.uploadView = view.findViewById(R.id.txtUpload);
        this.chipGroup = view.findViewById(R.id.chipGroupRange);
    }
}
