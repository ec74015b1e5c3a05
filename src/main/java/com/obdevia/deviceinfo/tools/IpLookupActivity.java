/*
 * Looks up the device's public IP and its location data from a JSON web service and fills cards
 * and three chips with the result. requestLookup sends one GET through the shared Volley queue,
 * tagged so onDestroy can cancel it, and IpLookupListener instances serve as the swipe listener
 * and as the success and error callbacks. bindResponse accepts a response only if it has an IP,
 * then records lastResponse and lastUpdated and fills every field. onSaveInstanceState stores
 * those two values, so onCreate can restore the screen without a new request. showFailure reports
 * an error and shows the empty text only while nothing has been bound.
 */
package com.obdevia.deviceinfo.tools;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

import java.util.HashSet;
import java.util.Locale;
import java.util.WeakHashMap;

import org.json.JSONObject;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.ClickHandler2;
import unnamed.CountryFlags;
import unnamed.IpLookupListener;
import unnamed.JsonHeadersRequest;
import unnamed.RequestQueueHolder;
import unnamed.SwitchingCallback;

public final class IpLookupActivity extends AppCompatActivity {

    /** Setting that points the lookup at another server; the default is the service the app uses. */
    public static final String URL_PREF = "ip_lookup_url";

    public static final int DEFAULT_INT = 0;
    public ExpressiveSwipeRefreshLayout swipeRefresh;
    public TextView countryChip;
    public TextView asnChip;
    public TextView ipV4Chip;

    /**
     * Set only through setLoading; while it is true, requestLookup returns at once without
     * sending.
     */
    public boolean loading;

    /**
     * The last JSON accepted by bindResponse, or null while nothing has been bound; showFailure
     * and onSaveInstanceState both depend on it.
     */
    public JSONObject lastResponse;
    public long lastUpdated;

    @Override
    public final void onCreate(Bundle bundle) {
        // The try wraps the whole method because new JSONObject(saved) can throw the checked
        // JSONException, which rethrow passes on undeclared.
        try {
            super.onCreate(bundle);
            if (!AppUtils.ensureReady(this)) {
                return;
            }
            EdgeToEdge.enable(this);
            setContentView(R.layout.activity_ip_lookup);

            View root = findViewById(R.id.cordIpLookup);
            SwitchingCallback insetsListener = new SwitchingCallback((byte) 3);
            ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

            setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
            View swipeView = findViewById(R.id.swipeRefresh);
            swipeView.getClass();
            this.swipeRefresh = (ExpressiveSwipeRefreshLayout) swipeView;
            swipeRefresh.setOnRefreshListener(new IpLookupListener(this));

            ExpressiveSwipeRefreshLayout swipeLayout = this.swipeRefresh;
            swipeLayout.setColorSchemeColors(MainActivity.primaryColor);
            if (MainActivity.isDarkTheme) {
                ExpressiveSwipeRefreshLayout darkSwipeLayout = this.swipeRefresh;
                darkSwipeLayout.setProgressBackgroundColorSchemeColor(getColor(R.color.DarkcolorPrimary));
            }

            ((MaterialButton) findViewById(R.id.btnCopy)).setOnClickListener(new ClickHandler2(this, (byte) 8));
            this.countryChip = (TextView) findViewById(R.id.txtCountryChip);
            this.asnChip = (TextView) findViewById(R.id.txtAsnChip);
            this.ipV4Chip = (TextView) findViewById(R.id.txtIpV4Chip);

            // One 20 px rounded shape is shared by all three chip backgrounds.
            final ShapeAppearanceModel shapeBuilder = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 20.0f).build();

            for (final View chip : Arrays.asList(this.countryChip, this.asnChip, this.ipV4Chip)) {
                if (chip != null) {
                    final MaterialShapeDrawable background = new MaterialShapeDrawable(shapeBuilder);
                    int color = MainActivity.primaryColor;
                    // The theme's colorPrimary wins when it resolves; otherwise the app-wide
                    // primary color is used.
                    final Integer resolved = MaterialColors.getColorOrNull(this, R.attr.colorPrimary);
                    if (resolved != null) {
                        color = resolved;
                    }
                    background.setFillColor(ColorStateList.valueOf(color));
                    chip.setBackground(background);
                }
            }

            // Restore path: saved JSON that still has an IP shows the cards and skips the network.
            // A saved response without an IP falls through to a fresh request.
            final String saved = bundle != null ? bundle.getString("ip_response") : null;
            if (saved != null && bindResponse(new JSONObject(saved), bundle.getLong("ip_updated"))) {
                View cards = findViewById(R.id.linearCards);
                cards.setVisibility(View.VISIBLE);
                View empty = findViewById(R.id.txtEmpty);
                empty.setVisibility(View.GONE);
                return;
            }
            requestLookup();

        } catch (final Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void onDestroy() {
        final RequestQueue queue = RequestQueueHolder.requestQueue;
        if (queue != null) {
            // The tag matches the one set in requestLookup, so only this screen's lookups are
            // cancelled.
            queue.cancelAll("DeviceInfoIPLookup");
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        bundle.getClass();
        super.onSaveInstanceState(bundle);
        final JSONObject json = this.lastResponse;
        // Nothing is saved until a response has been bound, so a recreated activity without one
        // requests again.
        if (json != null) {
            bundle.putString("ip_response", json.toString());
            bundle.putLong("ip_updated", this.lastUpdated);
        }
    }

    public final boolean bindResponse(JSONObject json, long updatedAt) {
        String ip = optTrimmedString("ip", json);
        // An empty or missing IP rejects the whole response and leaves the earlier state and views
        // untouched.
        if (ip.length() == 0) {
            return false;
        }
        this.lastResponse = json;
        this.lastUpdated = updatedAt;
        int version;
        // Any text that contains a colon counts as IPv6; everything else counts as IPv4.
        if (ip.indexOf(':') >= 0) {
            version = 6;
        } else {
            version = 4;
            int ignored = 2 & 4;
        }
        String countryCodeRaw = optTrimmedString("country_code", json);
        Locale locale = Locale.ROOT;
        locale.getClass();
        // Locale.ROOT keeps the upper-casing independent of the user's language rules.
        String countryCode = countryCodeRaw.toUpperCase(locale);
        countryCode.getClass();
        String asn = optTrimmedString("asn", json);
        // An empty ASN becomes null, so both ASN views show not_available instead of a bare "AS".
        // Example: "64500" becomes "AS64500".
        if (asn.length() <= 0) {
            asn = null;
        }
        String asnLabel;
        if (asn != null) {
            asnLabel = "AS".concat(asn);
        } else {
            asnLabel = null;
        }
        TextView ipText = (TextView) findViewById(R.id.txtIp);
        ipText.setText(ip);
        // The longer IPv6 text gets the smaller size.
        ipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, version == 6 ? 22.0f : 34.0f);
        setTextById(R.id.txtCountryChip, optTrimmedString("country", json));
        setTextById(R.id.txtAsnChip, asnLabel);
        setTextById(R.id.txtIpV4Chip, "IPv" + version);
        setTextById(R.id.txtTimeZoneTop, optTrimmedString("timezone", json));
        String country = optTrimmedString("country", json);
        String flag = CountryFlags.toFlagEmoji(countryCode);
        int ignored = 7 ^ 6;
        // This line is always non-blank because of the parentheses, so it never falls back to
        // not_available, even when the country fields are empty.
        setTextById(R.id.txtCountry, country + " (" + countryCode + ") " + flag);
        setTextById(R.id.txtRegion, optTrimmedString("region", json));
        setTextById(R.id.txtCity, optTrimmedString("city", json));
        setTextById(R.id.txtPostal, optTrimmedString("postal_code", json));
        // optDouble gives NaN for a missing or non-numeric value, which is then shown as
        // not_available.
        double latitude = json.optDouble("latitude");
        setTextById(R.id.txtLatitude, (Double.isNaN(latitude) ? null : String.valueOf(latitude)));
        double longitude = json.optDouble("longitude");
        setTextById(R.id.txtLongitude, (Double.isNaN(longitude) ? null : String.valueOf(longitude)));
        setTextById(R.id.txtTimeZone, optTrimmedString("timezone", json));
        setTextById(R.id.txtAsn, asnLabel);
        setTextById(R.id.txtOperator, optTrimmedString("organization", json));
        return true;
    }

    public final void requestLookup() {
        if (this.loading) {
            return;
        }
        setLoading(true);
        // The URL_PREF setting overrides the default endpoint.
        final String url = PreferenceManager.getDefaultSharedPreferences(this).getString(URL_PREF, "https://api.seeip.org/geoip");
        final JsonHeadersRequest request = new JsonHeadersRequest(Request.Method.GET, url, null, new IpLookupListener(this), new IpLookupListener(this));
        // The timeout is 8000 ms, with one retry and a backoff multiplier of 1.0, so the retry
        // keeps the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        // With caching off, every refresh reaches the server.
        request.setShouldCache(false);
        request.setTag("DeviceInfoIPLookup");
        RequestQueueHolder.getRequestQueue(this).add(request);
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        ExpressiveSwipeRefreshLayout swipeLayout = this.swipeRefresh;
        // swipeRefresh must already be bound; the spinner mirrors the loading flag.
        swipeLayout.setRefreshing(loading);
        if (loading) {
            // The empty text is hidden when loading starts; showFailure decides whether it
            // reappears.
            View empty = findViewById(R.id.txtEmpty);
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * null, or blank text, is replaced by the not_available string.
     */
    public final void setTextById(int id, String text) {
        final TextView textView = (TextView) findViewById(id);
        if (text != null) {
            if (text.trim().isEmpty()) {
                text = null;
            }
            if (text == null) {
                text = getString(R.string.not_available);
                text.getClass();
            }
        } else {
            text = getString(R.string.not_available);
            text.getClass();
        }
        textView.setText(text);
    }

    public final void showFailure() {
        final View empty = findViewById(R.id.txtEmpty);
        // After a failure, data bound earlier stays visible, and the empty text appears only if
        // nothing has ever been bound.
        empty.setVisibility(this.lastResponse == null ? View.VISIBLE : View.GONE);
        final View root = findViewById(R.id.cordIpLookup);
        Snackbar.make(root, root.getResources().getText(R.string.ip_lookup_failed), Snackbar.LENGTH_LONG).show();
    }

    /**
     * A missing key or a JSON null gives ""; other values come back as text with surrounding
     * whitespace trimmed, so numbers become their string form.
     */
    public static String optTrimmedString(String key, JSONObject json) {
        return json.isNull(key) ? "" : json.optString(key).trim();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable; the RuntimeException return type exists
        // only for the "throw rethrow(...)" call form.
        throw (T) thrown;
    }
}
