package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.IpLookupActivity;

import org.json.JSONObject;

/** Pull-to-refresh and the lookup request's answer for IpLookupActivity. */
public final class IpLookupListener implements SwipeRefreshLayout.OnRefreshListener, Response.Listener<JSONObject>, Response.ErrorListener {
    public final IpLookupActivity activity;

    public IpLookupListener(IpLookupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.requestLookup();
    }

    @Override
    public void onResponse(JSONObject json) {
        activity.setLoading(false);
        if (activity.bindResponse(json, System.currentTimeMillis())) {
            activity.findViewById(R.id.linearCards).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.txtEmpty).setVisibility(View.GONE);
        } else {
            activity.showFailure();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.setLoading(false);
        activity.showFailure();
    }
}
