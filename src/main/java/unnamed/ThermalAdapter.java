/*
 * One adapter serving two tabs, chosen by kind. Kind 3 binds sensor rows from the list given to
 * the constructor. Any other kind binds thermal cards from thermalList, which only submitItems
 * fills. Each thermal card builds its zone rows by hand on every bind and shows at most three of
 * them until "show all" sets the group's expanded flag. That flag lives on the ComponentGroup and
 * is carried over to the next submitted set, so the card stays open across refreshes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.SensorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of two tabs, by kind: 3 = the sensors tab (SensorItem rows; a tap opens the sensor
 * detail screen), 4 = the thermal tab (one card per ComponentGroup with its zones).
 */
public final class ThermalAdapter extends AdapterBase {
    /** Zones shown per card until "show all" is tapped. */
    private static final int COLLAPSED_ROWS = 3;

    public final byte kind;
    public List<SensorItem> sensorList;
    public List<ComponentGroup> thermalList;

    public ThermalAdapter(byte kind) {
        this.kind = kind;
    }

    public ThermalAdapter(List<SensorItem> sensors, byte kind) {
        this.kind = kind;
        this.sensorList = sensors;
    }

    /** Kind 4: shows a new set of groups (the thermal tab resubmits once a second), keeping expanded cards open. */
    public void submitItems(List<ComponentGroup> groups) {
        // thermalList is null before the first submit, so there is nothing to carry over. After
        // that, a new group is marked expanded when any old group of the same ComponentType was
        // expanded. The passed groups are changed in place.
        if (thermalList != null) {
            for (ComponentGroup group : groups) {
                for (ComponentGroup old : thermalList) {
                    if (old.type == group.type && old.expanded) group.expanded = true;
                }
            }
        }
        // The adapter keeps its own list of the same group objects, so later changes to the
        // caller's list do not change what is shown.
        thermalList = new ArrayList<>(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Any kind other than 3 counts thermalList. A list that is not yet set gives zero rows, as
        // on the thermal tab before its first submitItems.
        List<?> items = kind == 3 ? sensorList : thermalList;
        return items == null ? 0 : items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (kind == 3) {
            return new SensorViewHolder(inflater.inflate(R.layout.item_sensor, parent, false));
        }
        return new ThermalViewHolder(inflater.inflate(R.layout.item_thermal, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (kind == 3) {
            SensorItem item = sensorList.get(position);
            SensorViewHolder h = (SensorViewHolder) holder;
            h.icon.setImageResource(item.icon);
            h.name.setText(item.name);
            h.vendor.setText(item.vendorLine);
            h.type.setText(item.typeLine);
            h.power.setText(item.power);
            // The click listener captures this row's item, and a later rebind replaces it. The
            // detail screen receives the sensor's type as an int together with its name.
            h.itemView.setOnClickListener(v -> {
                Context context = v.getContext();
                context.startActivity(new Intent(context, SensorActivity.class)
                        .putExtra("sensor_type", item.type.intValue())
                        .putExtra("sensor_name", item.name));
            });
            return;
        }
        ComponentGroup group = thermalList.get(position);
        ThermalViewHolder h = (ThermalViewHolder) holder;
        Context context = h.itemView.getContext();
        h.category.setText(group.type.categoryResId);
        h.count.setText(String.valueOf(group.readings.size()));
        // A recycled holder still holds the rows of its previous group, so they are cleared before
        // this group's rows are added.
        h.sensorContainer.removeAllViews();
        // With 5 readings collapsed, 3 rows are shown and show-all is visible. With 2 readings,
        // both are shown and show-all is gone. Once expanded, all 5 are shown.
        int shown = group.expanded ? group.readings.size() : Math.min(COLLAPSED_ROWS, group.readings.size());
        for (int i = 0; i < shown; i++) {
            ThermalInfo reading = group.readings.get(i);
            LinearLayout row = new LinearLayout(context);
            TextView name = new TextView(context);
            name.setText(reading.thermalName);
            TextView value = new TextView(context);
            value.setText(AppUtils.formatThermalValue(reading.thermalValue));
            value.setGravity(Gravity.END);
            // Width 0 with weight 1 gives the name all the leftover width, which pushes the
            // end-aligned value to the row's right edge.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(value);
            h.sensorContainer.addView(row);
        }
        h.showAll.setVisibility(shown < group.readings.size() ? View.VISIBLE : View.GONE);
        // The position is read at tap time because the card may have moved since it was bound.
        // Only this card is rebound, now with every reading.
        h.showAll.setOnClickListener(v -> {
            group.expanded = true;
            notifyItemChanged(h.getBindingAdapterPosition());
        });
    }

    /** Row of the sensors tab. */
    public static final class SensorViewHolder extends BaseViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView vendor;
        public final TextView type;
        public final TextView power;

        public SensorViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.imgSensor);
            name = view.findViewById(R.id.txtSensorName);
            vendor = view.findViewById(R.id.txtSensorVendor);
            type = view.findViewById(R.id.txtSensorType);
            power = view.findViewById(R.id.txtSensorPower);
        }
    }
}
