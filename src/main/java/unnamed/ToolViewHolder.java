/*
 * Binds one row of the tool list and opens the matching tool screen when the row is tapped. The
 * constructor caches the name, description and icon views and registers the holder as the row's
 * click listener. onClick looks up the tapped item in the adapter's items list by its current
 * binding position, maps the item's id string to an activity class and starts that activity from
 * the clicked view's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.monitor.MonitorActivity;
import com.obdevia.deviceinfo.tools.AppAnalyzerActivity;
import com.obdevia.deviceinfo.tools.CompassActivity;
import com.obdevia.deviceinfo.tools.DataUsageActivity;
import com.obdevia.deviceinfo.tools.ExportActivity;
import com.obdevia.deviceinfo.tools.IpLookupActivity;
import com.obdevia.deviceinfo.tools.NetworkMapperActivity;
import com.obdevia.deviceinfo.tools.PermissionActivity;
import com.obdevia.deviceinfo.tools.ScreenTimeActivity;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;
import com.obdevia.deviceinfo.widget.WidgetActivity;

public final class ToolViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView descriptionView;
    public final ToolAdapter adapter;

    public ToolViewHolder(ToolAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        View findViewById = itemView.findViewById(R.id.txtName);
        // getClass makes a missing view fail with a NullPointerException while the holder is being
        // built, rather than at first use.
        findViewById.getClass();
        this.nameView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.txtDescription);
        findViewById2.getClass();
        this.descriptionView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.imgIcon);
        findViewById3.getClass();
        this.iconView = (ImageView) findViewById3;
        // The holder itself is the listener, so each tap on the row calls onClick with the row
        // view.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A position of -1 means the holder is no longer tied to an adapter item, for example
        // while it is being removed, so the tap is ignored.
        if (getBindingAdapterPosition() != -1) {
            String toolId = adapter.items.get(getBindingAdapterPosition()).id;
            Intent intent;
            // Matching compares the id string, so a null id throws a NullPointerException. An id
            // not listed, such as "unknown", falls to the default and opens AppAnalyzerActivity.
            switch (toolId) {
                case "app_analyzer":
                    intent = new Intent(view != null ? view.getContext() : null, AppAnalyzerActivity.class);
                    break;
                case "compass":
                    intent = new Intent(view != null ? view.getContext() : null, CompassActivity.class);
                    break;
                case "data_usage":
                    intent = new Intent(view != null ? view.getContext() : null, DataUsageActivity.class);
                    break;
                case "export":
                    intent = new Intent(view != null ? view.getContext() : null, ExportActivity.class);
                    break;
                case "floating_monitors":
                    intent = new Intent(view != null ? view.getContext() : null, MonitorActivity.class);
                    break;
                case "ip_lookup":
                    intent = new Intent(view != null ? view.getContext() : null, IpLookupActivity.class);
                    break;
                case "network_mapper":
                    intent = new Intent(view != null ? view.getContext() : null, NetworkMapperActivity.class);
                    break;
                case "permissions":
                    intent = new Intent(view != null ? view.getContext() : null, PermissionActivity.class);
                    break;
                case "screen_time":
                    intent = new Intent(view != null ? view.getContext() : null, ScreenTimeActivity.class);
                    break;
                case "widgets":
                    intent = new Intent(view != null ? view.getContext() : null, WidgetActivity.class);
                    break;
                case "wifi_analyzer":
                    intent = new Intent(view != null ? view.getContext() : null, WifiAnalyzerActivity.class);
                    break;
                default:
                    intent = new Intent(view != null ? view.getContext() : null, AppAnalyzerActivity.class);
                    break;
            }
            // The intent is started only when both the view and its context are non-null;
            // otherwise it is built and then discarded.
            if (view != null) {
                Context context = view.getContext();
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        }
    }
}
