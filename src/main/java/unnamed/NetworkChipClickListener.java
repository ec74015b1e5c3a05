package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdevia.deviceinfo.tools.DataUsageActivity;
import com.obdevia.deviceinfo.tools.IpLookupActivity;
import com.obdevia.deviceinfo.tools.NetworkMapperActivity;

/** Network tab chips, by kind: 0 public IP (IP lookup), 1 data usage, 2 devices on the network (network mapper). */
public final class NetworkChipClickListener implements View.OnClickListener {
    public final NetworkInfoFragment fragment;
    public final byte kind;

    public NetworkChipClickListener(NetworkInfoFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Class<?> screen = kind == 0 ? IpLookupActivity.class : kind == 1 ? DataUsageActivity.class : NetworkMapperActivity.class;
        context.startActivity(new Intent(context, screen));
    }
}
