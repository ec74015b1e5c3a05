/*
 * Backs a list whose position 0 is a summary header and whose later positions are each one
 * AppDataUsage row from appItems. The header shows the title, byte totals formatted with
 * Formatter.formatFileSize, and a chip group that reflects rangeType. Each row shows an app's
 * name, icon, combined Wi-Fi plus mobile total and a breakdown of the two. setAppItems replaces
 * the row list and redraws every position, including the header.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class DataUsageAdapter extends AdapterBase {
	public String title;
	/**
	 * Value 0 selects the today chip, 1 last 7 days and 2 last 30 days; any other value leaves the
	 * chip group as it is.
	 */
	public byte rangeType;
	public long totalBytes;
	public long wifiBytes;
	public long mobileBytes;
	public long downloadBytes;
	public long uploadBytes;
	public final Function1 wifiUsage;
	public final Function1 mobileUsage;
	public ArrayList allItems;
	public ArrayList appItems;

	@Override
	public final int getItemCount() {
		// One extra slot for the header, so an empty app list still shows the summary.
		return appItems.size() + 1;
	}

	@Override
	public final int getItemViewType(int position) {
		// Type 0 (header) and type 1 (row) match the two branches of onCreateViewHolder.
		if (position == 0) {
			return 0;
		}
		return 1;
	}

	@Override
	public final void onBindViewHolder(BaseViewHolder holder, int position) {
		if (holder instanceof DataUsageHeaderHolder) {
			DataUsageHeaderHolder headerHolder = (DataUsageHeaderHolder) holder;
			Context context = headerHolder.itemView.getContext();
			// The header reads its values through the adapter reference given when it was created,
			// so it shows the adapter's fields as they are at bind time.
			headerHolder.titleView.setText(headerHolder.adapter.title);
			headerHolder.totalView.setText(Formatter.formatFileSize(context, headerHolder.adapter.totalBytes));
			headerHolder.wifiView.setText(context.getString(R.string.wifi_test) + " - " + Formatter.formatFileSize(context, headerHolder.adapter.wifiBytes));
			headerHolder.mobileView.setText(context.getString(R.string.mobile_data) + " - " + Formatter.formatFileSize(context, headerHolder.adapter.mobileBytes));
			headerHolder.downloadView.setText(context.getString(R.string.download) + " - " + Formatter.formatFileSize(context, headerHolder.adapter.downloadBytes));
			headerHolder.uploadView.setText(context.getString(R.string.upload) + " - " + Formatter.formatFileSize(context, headerHolder.adapter.uploadBytes));
			ChipGroup chipGroup = headerHolder.chipGroup;
			// The listener is removed while the chip is checked in code, so restoring the
			// selection does not fire it; a new JChipCheckListener is attached afterwards.
			chipGroup.setOnCheckedStateChangeListener(null);
			byte range = headerHolder.adapter.rangeType;
			if (range != 0) {
				if (range != 1) {
					if (range == 2) {
						chipGroup.check(R.id.chipLast30Days);
					}
				} else {
					chipGroup.check(R.id.chipLast7Days);
				}
			} else {
				chipGroup.check(R.id.chipToday);
			}

			chipGroup.setOnCheckedStateChangeListener(new JChipCheckListener(headerHolder.adapter, (byte) 1));
		} else {
			if (holder instanceof UsageItemViewHolder) {
				// Subtracts one for the header row, so position 1 shows appItems[0].
				AppDataUsage item = (AppDataUsage) this.appItems.get(position - 1);
				UsageItemViewHolder usageHolder = (UsageItemViewHolder) holder;
				// Fails fast with NullPointerException when the list holds a null entry.
				item.getClass();
				Context context = usageHolder.itemView.getContext();
				usageHolder.nameView.setText(item.appName);
				// The row total is the mobile total plus the Wi-Fi total; for 3 MB mobile and 5 MB
				// Wi-Fi the row shows 8 MB.
				usageHolder.totalView.setText(Formatter.formatFileSize(context, item.mobileTotal() + item.wifiTotal()));
				usageHolder.breakdownView.setText(context.getString(R.string.wifi_test) + " " + Formatter.formatFileSize(context, item.wifiTotal()) + "" + context.getString(R.string.mobile_data) + " " + Formatter.formatFileSize(context, item.mobileTotal()));
				Drawable icon = item.icon;
				if (icon != null) {
					usageHolder.iconView.setImageDrawable(icon);
				} else {
					// Apps without an icon fall back to the platform's default app icon.
					usageHolder.iconView.setImageResource(android.R.drawable.sym_def_app_icon);
				}

				// A new click listener is set on every bind, replacing the one left from the
				// view's previous item.
				holder.itemView.setOnClickListener(new BluetoothToggleListener(this, item, (byte) 1));
			}

		}
	}

	@Override
	public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder holder;
		if (viewType == 0) {
			View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_usage_header, parent, false);
			// The header holder keeps this adapter so it can read title, totals and rangeType on
			// each bind.
			holder = new DataUsageHeaderHolder(this, Objects.requireNonNull(headerView));
		} else {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_usage, parent, false);
			holder = new UsageItemViewHolder(Objects.requireNonNull(itemView));
		}

		return holder;
	}

	public final void setAppItems(List items) {
		// The list is stored, not copied, and must be an ArrayList or the cast throws
		// ClassCastException.
		this.appItems = (ArrayList) items;
		notifyDataSetChanged();
	}

	public DataUsageAdapter(Function1 wifiUsage, Function1 mobileUsage) {
		this.wifiUsage = wifiUsage;
		this.mobileUsage = mobileUsage;
		// The title stays empty until it is set, so the first header bind shows an empty title.
		this.title = "";
		this.allItems = new ArrayList();
		this.appItems = new ArrayList();
	}

}
