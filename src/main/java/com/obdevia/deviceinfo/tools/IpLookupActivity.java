package com.obdevia.deviceinfo.tools;

import android.content.res.ColorStateList;
import android.os.Bundle;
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

import unnamed.AppUtils;
import unnamed.AppUtilsCompanion;
import unnamed.CountryFlags;
import unnamed.InsetsListener;
import unnamed.IpLookupListener;
import unnamed.RequestQueueHolder;
import unnamed.ViewClickHandler;
import unnamed.bh1;
import unnamed.gf2;
import unnamed.gy;
import unnamed.hw2;
import unnamed.j;
import unnamed.j41;
import unnamed.j43;
import unnamed.ma3;
import unnamed.na0;
import unnamed.nl;
import unnamed.p22;
import unnamed.pw2;
import unnamed.qc2;
import unnamed.s90;
import unnamed.u11;
import unnamed.wh2;
import unnamed.yh0;
import unnamed.z22;

/**
 * Looks up the public IP and its location from an online service. The last good response survives
 * activity recreation through the saved state.
 */
public final class IpLookupActivity extends nl {

    public static final int DEFAULT_VALUE = 0;
    public ExpressiveSwipeRefreshLayout swipeRefresh;
    public TextView countryChip;
    public TextView asnChip;
    public TextView ipV4Chip;

    /**
     * Set while a request is in flight, so requestLookup ignores repeated refreshes.
     */
    public boolean loading;

    public JSONObject response;
    public long lastUpdated;

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            AppUtilsCompanion utils = AppUtils.Companion;
            if (!AppUtilsCompanion.canStart(this)) {
                return;
            }
            s90.d(this);
            setContentView(R.layout.activity_ip_lookup);

            View root = findViewById(R.id.cordIpLookup);
            InsetsListener insetsListener = new InsetsListener((byte) 3);
            WeakHashMap weakHashMap = pw2.a;
            hw2.c(root, insetsListener);

            u((MaterialToolbar) findViewById(R.id.toolbar));
            View swipeView = findViewById(R.id.swipeRefresh);
            swipeView.getClass();
            this.swipeRefresh = (ExpressiveSwipeRefreshLayout) swipeView;
            swipeRefresh.setOnRefreshListener(new IpLookupListener(this));

            ExpressiveSwipeRefreshLayout swipeLayout = this.swipeRefresh;
            if (swipeLayout == null) {
                u11.C("swipeRefresh");
                throw null;
            }
            swipeLayout.setColorSchemeColors(MainActivity.themeColor);
            if (MainActivity.isDarkTheme) {
                ExpressiveSwipeRefreshLayout darkSwipeLayout = this.swipeRefresh;
                if (darkSwipeLayout == null) {
                    u11.C("swipeRefresh");
                    throw null;
                }
                darkSwipeLayout.setProgressBackgroundColorSchemeColor(getColor(R.color.DarkcolorPrimary));
            }

            ((MaterialButton) findViewById(R.id.btnCopy)).setOnClickListener(new ViewClickHandler(this, (byte) 8));
            this.countryChip = (TextView) findViewById(R.id.txtCountryChip);
            this.asnChip = (TextView) findViewById(R.id.txtAsnChip);
            this.ipV4Chip = (TextView) findViewById(R.id.txtIpV4Chip);

            yh0 topEdge = new yh0();
            yh0 rightEdge = new yh0();
            yh0 bottomEdge = new yh0();
            yh0 leftEdge = new yh0();
            final s90 cornerTreatment = ma3.o(0);
            final j topLeftSize = new j(20.0f);
            final j topRightSize = new j(20.0f);
            final j bottomRightSize = new j(20.0f);
            final j bottomLeftSize = new j(20.0f);
            final qc2 shapeBuilder = new qc2(0);
            shapeBuilder.a = cornerTreatment;
            shapeBuilder.b = cornerTreatment;
            shapeBuilder.c = cornerTreatment;
            shapeBuilder.d = cornerTreatment;
            shapeBuilder.e = topLeftSize;
            shapeBuilder.f = topRightSize;
            shapeBuilder.g = bottomRightSize;
            shapeBuilder.h = bottomLeftSize;
            shapeBuilder.i = topEdge;
            shapeBuilder.j = rightEdge;
            shapeBuilder.k = bottomEdge;
            shapeBuilder.l = leftEdge;

            for (final View chip : (Iterable<? extends TextView>) gy.W(new TextView[]{this.countryChip, this.asnChip, this.ipV4Chip})) {
                if (chip != null) {
                    final bh1 background = new bh1(shapeBuilder);
                    int color = MainActivity.themeColor;
                    final Integer resolved = j43.p(this, R.attr.colorOnPrimary);
                    if (resolved != null) {
                        color = resolved;
                    }
                    background.r(ColorStateList.valueOf(color));
                    chip.setBackground(background);
                }
            }

            // A saved response is shown again without a new request. A saved JSON with no ip fails
            // bindResponse and falls through to a fresh lookup, and malformed JSON is rethrown by
            // the outer catch.
            final String saved = bundle != null ? bundle.getString("ip_response") : null;
            if (saved != null && bindResponse(new JSONObject(saved), bundle.getLong("ip_updated"))) {
                View cards = findViewById(R.id.linearCards);
                cards.getClass();
                // 0 is View.VISIBLE and 8 is View.GONE.
                cards.setVisibility(0);
                View empty = findViewById(R.id.txtEmpty);
                empty.getClass();
                empty.setVisibility(8);
                return;
            }
            requestLookup();

        } catch (final Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels queued lookups carrying the tag set in requestLookup before the activity goes
        // away.
        final z22 queue = RequestQueueHolder.requestQueue;
        if (queue != null) {
            synchronized (queue.b) {
                for (p22 request : (HashSet<p22>) queue.b) {
                    if (request.n == "DeviceInfoIPLookup") {
                        request.b();
                    }
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        bundle.getClass();
        super.onSaveInstanceState(bundle);
        final JSONObject json = this.response;
        if (json != null) {
            // Written only once a response exists, under the keys read back in onCreate.
            bundle.putString("ip_response", json.toString());
            bundle.putLong("ip_updated", this.lastUpdated);
        }
    }

    /**
     * Returns false and leaves fields and views untouched when ip is missing, null or empty.
     * Otherwise it stores the response and fills every field.
     */
    public final boolean bindResponse(JSONObject json, long updatedAt) {
        String ip = getJsonString("ip", json);
        if (ip.length() == 0) {
            return false;
        }
        this.response = json;
        this.lastUpdated = updatedAt;
        int version;
        // Only IPv6 notation contains a colon.
        if (wh2.X(ip, ':')) {
            version = 6;
        } else {
            version = 4;
            int ignored = 2 & 4;
        }
        String countryCodeRaw = getJsonString("country_code", json);
        Locale locale = Locale.ROOT;
        locale.getClass();
        // Locale.ROOT keeps the uppercase result independent of the device language, such as
        // Turkish dotted and dotless i.
        String countryCode = countryCodeRaw.toUpperCase(locale);
        countryCode.getClass();
        String asn = getJsonString("asn", json);
        if (asn.length() <= 0) {
            asn = null;
        }
        String asnLabel;
        if (asn != null) {
            // For example, an asn of 123 becomes AS123. An empty asn shows as not available.
            asnLabel = "AS".concat(asn);
        } else {
            asnLabel = null;
        }
        TextView ipText = (TextView) findViewById(R.id.txtIp);
        ipText.setText(ip);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP. The longer IPv6 text gets the smaller size.
        ipText.setTextSize(2, version == 6 ? 22.0f : 34.0f);
        setTextById(R.id.txtCountryChip, getJsonString("country", json));
        setTextById(R.id.txtAsnChip, asnLabel);
        setTextById(R.id.txtIpV4Chip, "IPv" + version);
        setTextById(R.id.txtTimeZoneTop, getJsonString("timezone", json));
        String country = getJsonString("country", json);
        String flag = CountryFlags.toFlagEmoji(countryCode);
        int ignored = 7 ^ 6;
        setTextById(R.id.txtCountry, country + " (" + countryCode + ") " + flag);
        setTextById(R.id.txtRegion, getJsonString("region", json));
        setTextById(R.id.txtCity, getJsonString("city", json));
        setTextById(R.id.txtPostal, getJsonString("postal_code", json));
        // optDouble gives NaN for a missing or non-numeric value, which is then shown as not
        // available.
        double latitude = json.optDouble("latitude");
        setTextById(R.id.txtLatitude, (Double.isNaN(latitude) ? null : String.valueOf(latitude)));
        double longitude = json.optDouble("longitude");
        setTextById(R.id.txtLongitude, (Double.isNaN(longitude) ? null : String.valueOf(longitude)));
        setTextById(R.id.txtTimeZone, getJsonString("timezone", json));
        setTextById(R.id.txtAsn, asnLabel);
        setTextById(R.id.txtOperator, getJsonString("organization", json));
        return true;
    }

    public final void requestLookup() {
        if (this.loading) {
            return;
        }
        setLoading(true);
        final j41 request = new j41(0, "https://api.seeip.org/geoip", null, new IpLookupListener(this), new IpLookupListener(this));
        request.l = new na0(8000, 1.0f, 1);
        request.i = false;
        // onDestroy finds requests by this exact tag, so both places must use the same string.
        request.n = "DeviceInfoIPLookup";
        RequestQueueHolder.Companion.getRequestQueue(this).a(request);
    }

    /**
     * Starting hides the empty message. After a failure, showFailure decides whether it returns.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        ExpressiveSwipeRefreshLayout swipeLayout = this.swipeRefresh;
        if (swipeLayout == null) {
            u11.C("swipeRefresh");
            throw null;
        }
        swipeLayout.setRefreshing(loading);
        if (loading) {
            View empty = findViewById(R.id.txtEmpty);
            empty.getClass();
            empty.setVisibility(8);
        }
    }

    /**
     * null, or text that wh2.d0 accepts, is replaced by the not_available string.
     */
    public final void setTextById(int id, String text) {
        final TextView textView = (TextView) findViewById(id);
        if (text != null) {
            if (wh2.d0(text)) {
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
        empty.getClass();
        // The empty message appears only when nothing has been shown yet. An earlier result stays
        // on screen after a failed refresh.
        empty.setVisibility(this.response == null ? 0 : 8);
        final View root = findViewById(R.id.cordIpLookup);
        final int[] styleAttrs = gf2.C;
        gf2.f(root, root.getResources().getText(R.string.ip_lookup_failed), 0).g();
    }

    public static String getJsonString(String key, JSONObject json) {
        // isNull is true for both a missing key and a JSON null, so both give "".
        return json.isNull(key) ? "" : wh2.w0(json.optString(key)).toString();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
