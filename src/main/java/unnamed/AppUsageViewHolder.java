/*
 * Row view holder that looks up the icon, name, screen-time and usage-breakdown views once, when
 * it is constructed.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;

public final class AppUsageViewHolder extends BaseViewHolder {
	public final TextView appName;
	public final ImageView appIcon;
	public final TextView screenTime;
	public final TextView usageBreakdown;

	public AppUsageViewHolder(View view) {
		super(view);
		View found = view.findViewById(R.id.imgAppIcon);
		// getClass() on each lookup throws NullPointerException if the layout lacks that id, so a
		// wrong layout fails at creation rather than at bind time.
		found.getClass();
		this.appIcon = (ImageView) found;
		found = view.findViewById(R.id.txtAppName);
		found.getClass();
		this.appName = (TextView) found;
		found = view.findViewById(R.id.txtScreenTime);
		found.getClass();
		this.screenTime = (TextView) found;
		found = view.findViewById(R.id.txtUsageBreakdown);
		found.getClass();
		this.usageBreakdown = (TextView) found;
	}
}
