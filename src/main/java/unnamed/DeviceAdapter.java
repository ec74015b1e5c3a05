package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The network mapper's device list; a tap passes the device to the callback (the details dialog). */
public final class DeviceAdapter extends ListAdapter<LanDevice, RecyclerView.ViewHolder> {
    public final NetworkMapperCallback callback;

    public DeviceAdapter(NetworkMapperCallback callback) {
        super(new DiffUtil.ItemCallback<LanDevice>() {
            @Override
            public boolean areItemsTheSame(@NonNull LanDevice a, @NonNull LanDevice b) {
                return Objects.equals(a.ip, b.ip);
            }

            @Override
            public boolean areContentsTheSame(@NonNull LanDevice a, @NonNull LanDevice b) {
                return a.equals(b);
            }
        });
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lan_device, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LanDevice device = getItem(position);
        View view = holder.itemView;
        DeviceType type = device.deviceType();
        ((ImageView) view.findViewById(R.id.imgDeviceType)).setImageResource(DeviceLabels.typeIconRes(type));
        ((TextView) view.findViewById(R.id.txtDeviceName)).setText(DeviceLabels.dialogTitle(device, view.getContext()));
        ((TextView) view.findViewById(R.id.txtDeviceIp)).setText(device.ip);
        List<String> details = new ArrayList<>();
        details.add(view.getContext().getString(DeviceLabels.typeNameRes(type)));
        for (Object port : device.openPorts) {
            Object service = DeviceFingerprints.portServiceNames.get(port);
            details.add(service != null ? String.valueOf(service) : String.valueOf(port));
        }
        ((TextView) view.findViewById(R.id.txtDeviceDetails)).setText(String.join(" \u00b7 ", details));
        view.setOnClickListener(v -> callback.invoke(device));
    }
}
