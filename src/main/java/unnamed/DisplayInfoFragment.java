/*
 * Inflates the display tab and fills four header text views from AppUtils.getDisplayInfo. It then
 * reads brightness level, brightness mode and screen-off timeout from Settings.System, each
 * guarded so that a failed read or a missing context yields the unknown text or an empty string.
 * All values are then added to lLayout through RowFactory.addRow. Resolution is shown either as
 * one row or as a native and rendered pair.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;

import java.util.LinkedHashMap;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Display tab listing the values from AppUtils.getDisplayInfo plus three system settings read
 * here.
 */
public final class DisplayInfoFragment extends BaseFragment {


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment host attaches the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.tab_display, container, false);
        LinearLayout lLayout = (LinearLayout) rootView.findViewById(R.id.lLayout);

        // Values are looked up by key, and the header lines reuse resolution, name, physicalSize,
        // singleRefreshRate and orientation. Resolution, physicalSize and orientation appear again
        // as rows below.
        LinkedHashMap displayInfo = AppUtils.getDisplayInfo(requireActivity());
        ((TextView) rootView.findViewById(R.id.txtDisplayTitle)).setText((CharSequence) displayInfo.get("resolution"));
        ((TextView) rootView.findViewById(R.id.txtDisplayContent1)).setText((CharSequence) displayInfo.get("name"));
        ((TextView) rootView.findViewById(R.id.txtDisplayContent2)).setText(displayInfo.get("physicalSize") + " | " + displayInfo.get("singleRefreshRate"));
        ((TextView) rootView.findViewById(R.id.txtDisplayContent3)).setText((CharSequence) displayInfo.get("orientation"));

        Object brightnessLevelObj;
        try {
            Context context = getContext();
            // getInt without a default throws when the setting is missing, which sends control to
            // the catch. The raw value is scaled with integer arithmetic: for example, 128 * 100 /
            // 255 = 50, which gives "50%".
            int intBrightness = Settings.System.getInt(context != null ? context.getContentResolver() : null, "screen_brightness");
            brightnessLevelObj = (intBrightness * 100 / 255) + "%";
        } catch (Exception e) {
            Context context = getContext();
            // With no context the fallback is the empty string instead of the unknown text.
            brightnessLevelObj = context != null ? context.getString(R.string.unknown) : "";
            if (brightnessLevelObj == null) {
                brightnessLevelObj = "";
            }
        }
        String brightnessLevel = (String) brightnessLevelObj;

        Object brightnessModeObj;
        try {
            Context context = getContext();
            // The default of 0 makes a missing setting read as manual. Any value other than 0 or 1
            // shows the unknown text.
            switch (Settings.System.getInt(context != null ? context.getContentResolver() : null, "screen_brightness_mode", 0)) {
                case 0:
                    brightnessModeObj = getString(R.string.manual);
                    break;
                case 1:
                    brightnessModeObj = getString(R.string.adaptive);
                    break;
                default:
                    Context unknownContext = getContext();
                    brightnessModeObj = unknownContext != null ? unknownContext.getString(R.string.unknown) : "";
                    if (brightnessModeObj == null) {
                        brightnessModeObj = "";
                    }
            }
        } catch (Throwable th) {
            // The failure is kept as a Result.Failure and swapped for the unknown text below, so the
            // String cast that follows never sees it.
            brightnessModeObj = ResultKt.createFailure(th);
        }
        // The unknown text is fetched here even when the mode read succeeded; it is used only if
        // the read failed.
        Context nContext = getContext();
        Object nUnknown = nContext != null ? nContext.getString(R.string.unknown) : null;
        if (nUnknown == null) {
            nUnknown = "";
        }
        if (brightnessModeObj instanceof Result.Failure) {
            brightnessModeObj = nUnknown;
        }

        String brightnessMode = (String) brightnessModeObj;

        String delay = "";
        try {
            Context context = getContext();
            // The value is divided by 1000 with truncation, so 15500 becomes "15" followed by a
            // space and the seconds text.
            delay = (Settings.System.getInt(context != null ? context.getContentResolver() : null,
                    "screen_off_timeout") / 1000) + " " + getString(R.string.seconds);
        } catch (Exception e2) {
            // delay keeps its empty initial value when there is no context or the unknown text is
            // null.
            Context context = getContext();
            if (context != null) {
                String delay2 = context.getString(R.string.unknown);
                if (delay2 != null) {
                    delay = delay2;
                }
            }
        }

        String resolution = (String) displayInfo.get("resolution");
        String nativeResolution = (String) displayInfo.get("nativeResolution");
        // A single row is shown when the native resolution is absent or equal to the rendered one.
        // Otherwise both rows appear, native first.
        if (nativeResolution == null || nativeResolution.equals(resolution)) {
            RowFactory.addRow(lLayout, R.string.Resolution, resolution, 8);
        } else {
            RowFactory.addRow(lLayout, R.string.native_resolution, nativeResolution, 8);
            RowFactory.addRow(lLayout, R.string.rendered_resolution, resolution, 12);
        }

        RowFactory.addRow(lLayout, R.string.Density, (String) displayInfo.get("density"), 12);
        RowFactory.addRow(lLayout, R.string.FontScale, (String) displayInfo.get("fontSize"), 12);
        RowFactory.addRow(lLayout, R.string.PhysicalSize, (String) displayInfo.get("physicalSize"), 12);
        RowFactory.addRow(lLayout, R.string.aspect_ratio, (String) displayInfo.get("aspectRatio"), 12);
        RowFactory.addRow(lLayout, R.string.RefreshRate, (String) displayInfo.get("refreshRates"), 12);

        RowFactory.addRow(lLayout, R.string.feature_hdr, (String) displayInfo.get("hdr"), 12);
        RowFactory.addRow(lLayout, R.string.hdr_capabilities, (String) displayInfo.get("hdrCapabilities"), 12);
        RowFactory.addRow(lLayout, R.string.wide_color_gamut, (String) displayInfo.get("wideColorGamut"), 12);
        // The three values read from the system settings above come after the colour rows and
        // before orientation.
        RowFactory.addRow(lLayout, R.string.brightnessLevel, brightnessLevel, 12);
        RowFactory.addRow(lLayout, R.string.brightnessMode, brightnessMode, 12);
        RowFactory.addRow(lLayout, R.string.screenTimeout, delay, 12);

        // Orientation appears twice: in the header text and as the last row.
        RowFactory.addRow(lLayout, R.string.Orientation, (String) displayInfo.get("orientation"), 12);
        return rootView;
    }
}
