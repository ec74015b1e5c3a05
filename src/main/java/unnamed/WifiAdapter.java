/*
 * Backs the Wi-Fi analyzer's RecyclerView with one header row followed by one row per network in
 * source. The header holds three chip groups, and their selection changes go to the activity
 * through WifiAnalyzerListener, each tagged with a different byte kind. Network rows are bound
 * from WifiNetworkInfo objects. Every position is shifted by one for the header, so source index i
 * sits at adapter position i + 1. Both lists are public and are replaced from outside; this class
 * reads only source.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;

import java.util.ArrayList;
import java.util.List;

/** The Wi-Fi analyzer list: a header with the band, standard and signal filter chips, then one row per access point. */
public final class WifiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only handed to the header's chip listeners.
     */
    public final WifiAnalyzerActivity activity;
    /** The networks shown (after the filters). */
    public List<WifiNetworkInfo> items = new ArrayList<>();
    /** What the rows show now; the next list is diffed against it. */
    public List<WifiNetworkInfo> source = new ArrayList<>();

    public WifiAdapter(WifiAnalyzerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty scan still shows the filter chips.
        return source.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means the header and 1 a network row; onCreateViewHolder branches on exactly these
        // values.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            // The listeners are attached once, when the header holder is created, and not on bind,
            // so rebinding never stacks duplicate listeners.
            View header = inflater.inflate(R.layout.item_wifi_header, parent, false);
            ((ChipGroup) header.findViewById(R.id.chipGroupBand)).setOnCheckedStateChangeListener(new WifiAnalyzerListener(activity, (byte) 3));
            ((ChipGroup) header.findViewById(R.id.chipGroupStandard)).setOnCheckedStateChangeListener(new WifiAnalyzerListener(activity, (byte) 1));
            ((ChipGroup) header.findViewById(R.id.chipGroupLevel)).setOnCheckedStateChangeListener(new WifiAnalyzerListener(activity, (byte) 0));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated view.
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_wifi_network, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // The header has no per-item data, and its chips keep their own checked state.
            return;
        }
        // Minus one skips the header row.
        WifiNetworkInfo info = source.get(position - 1);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.txtSsid)).setText(info.ssid.isEmpty() ? view.getContext().getString(R.string.hidden_network) : info.ssid);
        ((TextView) view.findViewById(R.id.txtBssid)).setText(info.vendor != null ? info.bssid + " \u00b7 " + info.vendor : info.bssid);
        TextView standard = view.findViewById(R.id.txtStandard);
        ImageView standardIcon = view.findViewById(R.id.imgStandard);
        // An empty standard text and a hidden icon are set explicitly, so a recycled row never
        // keeps the previous network's values.
        standard.setText(info.standardName != null ? info.standardName : "");
        standardIcon.setVisibility(info.standardIcon != null ? View.VISIBLE : View.GONE);
        if (info.standardIcon != null) {
            standardIcon.setImageResource(info.standardIcon);
        }
        // When getBand returns null, the raw frequency is shown instead; for example, 2437 gives
        // "2.4GHz · CH " followed by the channel and width, while an unlisted 5000 gives "5000 MHz
        // · CH ...".
        String band = WifiInfoUtils.getBand(info.frequency);
        ((TextView) view.findViewById(R.id.txtBand)).setText((band != null ? band : info.frequency + " MHz")
                + " \u00b7 CH " + info.channel + " \u00b7 " + info.channelWidth);
        ((TextView) view.findViewById(R.id.txtLevel)).setText(info.level + " dBm \u00b7 " + WifiAnalyzerActivity.signalLabel(info.level));
        ((TextView) view.findViewById(R.id.txtSecurity)).setText(info.security);
        ((TextView) view.findViewById(R.id.txtDistance)).setText(info.distance);
    }
}
