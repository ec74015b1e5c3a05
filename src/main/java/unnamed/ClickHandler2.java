/*
 * Routes a view click to one of many screen actions, chosen by the byte kind given at
 * construction. The target object is cast to the type that kind expects, and the matching action
 * runs: opening an app details sheet, a link or a settings screen, copying an IP address, stepping
 * a display test, toggling sensor pause, showing a CPU dialog or refreshing a widget preview.
 * Target and kind are final, so one listener always runs the same action.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.SensorActivity;
import com.obdevia.deviceinfo.tests.DisplayTestFullScreen;
import com.obdevia.deviceinfo.tools.AppAnalyzerActivity;
import com.obdevia.deviceinfo.tools.AppDataUsageActivity;
import com.obdevia.deviceinfo.tools.AppScreenTimeActivity;
import com.obdevia.deviceinfo.tools.IpLookupActivity;
import com.obdevia.deviceinfo.utils.DisplayPatternView;
import com.obdevia.deviceinfo.widget.LargeWidgetConfigurationActivity;
import com.obdevia.deviceinfo.widget.MediumWidgetConfigurationActivity;
import com.obdevia.deviceinfo.widget.SmallWidgetConfigurationActivity;
import com.obdevia.deviceinfo.widget.Widget122ConfigurationActivity;
import com.obdevia.deviceinfo.widget.Widget41ConfigurationActivity;
import com.obdevia.deviceinfo.widget.WidgetCircular1ConfigurationActivity;
import com.obdevia.deviceinfo.widget.WidgetSingleBarConfigurationActivity;

import java.util.Objects;

import org.json.JSONObject;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Cast only in onClick, so a target of the wrong type fails with ClassCastException at click
     * time, not at construction.
     */
    public final Object target;

    public final byte kind;

    public ClickHandler2(Object target, byte kind) {
        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each kind runs a different click action on the wrapped target.
        switch (kind) {
            // Shows the app details sheet under tag AppBottomSheet, with the app's name and
            // packageName in its arguments bundle.
            case 0: {
                AppDataUsageActivity activity = (AppDataUsageActivity)target;
                int i = activity.DEFAULT_DATE_RANGE;

                // Any Throwable here, including the uninitialized-property error for a null
                // appName or appPackageName, is caught and dropped, so the click then shows
                // nothing.
                try {
                    Bundle bundle = new Bundle();

                    String appName = activity.appName;
                    if (appName == null) {
                        ResultUtils.throwUninitialized("appName");
                        throw null;
                    }
                    bundle.putString("name", appName);

                    String pkgName = activity.appPackageName;
                    if (pkgName == null) {
                        ResultUtils.throwUninitialized("appPackageName");
                        throw null;
                    }
                    bundle.putString("packageName", pkgName);

                    AppDetailsFragment fragment = new AppDetailsFragment();
                    fragment.setArguments(bundle);
                    fragment.show(activity.getSupportFragmentManager(), "AppBottomSheet");

                    return;
                } catch (Throwable e) {
                }

                return;
            }
            // Same as kind 0, but for the screen-time activity, with the same bundle keys, tag and
            // silent catch.
            case 1: {
                AppScreenTimeActivity activity = (AppScreenTimeActivity)target;
                int i = activity.DEFAULT_DATE_RANGE;

                try {
                    Bundle bundle = new Bundle();

                    String appName = activity.appName;
                    if (appName == null) {
                        ResultUtils.throwUninitialized("appName");
                        throw null;
                    }
                    bundle.putString("name", appName);

                    String pkgName = activity.appPackageName;
                    if (pkgName == null) {
                        ResultUtils.throwUninitialized("appPackageName");
                        throw null;
                    }
                    bundle.putString("packageName", pkgName);

                    AppDetailsFragment fragment = new AppDetailsFragment();
                    fragment.setArguments(bundle);
                    fragment.show(activity.getSupportFragmentManager(), "AppBottomSheet");

                    return;
                } catch (Throwable e) {
                }

                return;
            }
            case 2: {
                ShareBottomSheet sheet = (ShareBottomSheet)target;
                String url = sheet.link;

                // A null link does nothing; if no app can handle the VIEW intent, the link is
                // shown in a long toast instead.
                if (url != null) {
                    try {
                        Uri parsed = Uri.parse(url);
                        Objects.requireNonNull(parsed);
                        Intent intent = new Intent("android.intent.action.VIEW", parsed);

                        sheet.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(sheet.requireContext(), url, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            }
            case 6: {
                DisplayTestFullScreen activity = (DisplayTestFullScreen)target;
                int i = activity.DEFAULT_INDEX;
                // In COLORS mode each tap moves to the next color until the index reaches
                // colorCount - 1. After that, or in any other pattern, the screen finishes.
                if (activity.pattern == DisplayPattern.COLORS) {
                    int colorIndex = activity.patternIndex;

                    // Example with colorCount 4: taps at indices 0, 1 and 2 move to 1, 2 and 3,
                    // while a tap at index 3 falls through and finishes.
                    if (colorIndex < DisplayPatternView.colorCount - 1) {
                        int next = colorIndex + 1;
                        activity.patternIndex = next;
                        // The index advances even when patternView is null; only the view update
                        // is skipped.
                        DisplayPatternView view = activity.patternView;
                        if (view != null) {
                            view.setColorIndex(next);
                        }

                        activity.updateHint();
                        return;
                    }
                }

                // Result code -1 is Activity.RESULT_OK, and the pattern extra carries the enum
                // constant's name.
                activity.setResult(-1, new Intent().putExtra("pattern", activity.pattern.name()));
                activity.finish();
                return;
            }
            case 7: {
                com.obdevia.deviceinfo.tools.ExportActivity activity = (com.obdevia.deviceinfo.tools.ExportActivity)target;
                int i = activity.DEFAULT_VALUE;

                // Each click creates a new share sheet and shows it under tag BottomShare.
                ShareBottomSheet sheet = new ShareBottomSheet();
                sheet.show(activity.getSupportFragmentManager(), "BottomShare");
                return;
            }
            case 21: {
                com.obdevia.deviceinfo.tools.WifiAnalyzerActivity activity = (com.obdevia.deviceinfo.tools.WifiAnalyzerActivity)target;

                // A disabledReason of location runs the settings check below. A disabledReason of
                // wifi opens the system Wi-Fi settings only if some activity resolves the intent.
                // Any other value does nothing.
                if (!ResultUtils.equals(activity.disabledReason, "location")) {
                    if (ResultUtils.equals(activity.disabledReason, "wifi")) {
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        }
                    }
                    return;
                }

                // High accuracy, updates every 5000 ms and at least 5000 ms apart. The location
                // settings check covers only this one request; its answer arrives on the main
                // thread: success rechecks the status, a resolvable failure shows the system dialog.
                com.google.android.gms.location.LocationRequest request = new com.google.android.gms.location.LocationRequest.Builder(
                        com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY, 5000L).setMinUpdateIntervalMillis(5000L).build();
                com.google.android.gms.location.LocationSettingsRequest settingsRequest =
                        new com.google.android.gms.location.LocationSettingsRequest.Builder().addLocationRequest(request).build();
                com.google.android.gms.location.LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
                        .addOnSuccessListener(activity, response -> activity.updateStatus())
                        .addOnFailureListener(activity, new WifiAnalyzerListener(activity, (byte) 1));
                return;
            }
            case 8: {
                IpLookupActivity activity = (IpLookupActivity)target;
                int i = activity.DEFAULT_INT;
                JSONObject json = activity.lastResponse;

                // A null response, a null ip or an empty ip string leaves the clipboard untouched.
                if (json != null) {
                    String ip = IpLookupActivity.optTrimmedString("ip", json);
                    if (ip == null) {
                        return;
                    }

                    String value;
                    if (ip.length() > 0) {
                        value = ip;
                    } else {
                        value = null;
                    }

                    if (value != null) {
                        ClipboardManager manager = activity.getSystemService(ClipboardManager.class);
                        String label = activity.getString(R.string.ipaddress);
                        // The clip's label is the ipaddress string resource.
                        ClipData payload = ClipData.newPlainText(label, value);
                        manager.setPrimaryClip(payload);

                        // From Android 13 (API 33) on, the system shows its own clipboard
                        // confirmation, so the toast appears only on older versions.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                return;
            }
            case 9: {
                // Kinds 9, 10, 12, 17, 18 and 19 each just call updateViews on their widget
                // configuration activity.
                LargeWidgetConfigurationActivity activity = (LargeWidgetConfigurationActivity)target;
                int i = activity.DEFAULT_VALUE;

                activity.updateViews();
                return;
            }
            case 10: {
                MediumWidgetConfigurationActivity activity = (MediumWidgetConfigurationActivity)target;
                int i = activity.DEFAULT_VALUE;

                activity.updateViews();
                return;
            }
            case 11: {
                SensorActivity activity = (SensorActivity)target;
                // The flag flips first, and every choice below uses the old value. Running turns
                // into paused, with a resume label, play icon, paused status and onSurfaceVariant
                // color. Paused turns back into live, with a pause label, pause icon and primary
                // color.
                boolean wasPaused = activity.paused;
                activity.paused = !wasPaused;

                // The same button is read as a TextView for its text and as a MaterialButton for
                // its icon. A missing view throws the uninitialized-property error after the flag
                // has already flipped.
                TextView view = activity.pauseButton;
                if (view == null) {
                    ResultUtils.throwUninitialized("btnPause");
                    throw null;
                }

                int resId = !wasPaused ? R.string.resume : R.string.pause;
                view.setText(resId);

                MaterialButton button = activity.pauseButton;
                if (button == null) {
                    ResultUtils.throwUninitialized("btnPause");
                    throw null;
                }
                int icon = !wasPaused ? R.drawable.ic_play : R.drawable.ic_pause;
                button.setIconResource(icon);

                view = activity.liveStatusView;
                if (view == null) {
                    ResultUtils.throwUninitialized("txtLiveStatus");
                    throw null;
                }
                int textRes = !wasPaused ? R.string.paused : R.string.live;
                view.setText(textRes);

                view = activity.liveStatusView;
                if (view == null) {
                    ResultUtils.throwUninitialized("txtLiveStatus");
                    throw null;
                }
                int attr = !wasPaused
                        ? R.attr.colorOnSurfaceVariant
                        : R.attr.colorPrimary;
                view.setTextColor(com.google.android.material.color.MaterialColors.getColor(view, attr));
                return;
            }
            case 12: {
                SmallWidgetConfigurationActivity activity = (SmallWidgetConfigurationActivity)target;
                int i = activity.DEFAULT_VALUE;

                activity.updateViews();
                return;
            }
            case 13: {
                AppsTabFragment fragment = (AppsTabFragment)target;
                // Opens the app analyzer using the fragment's context.
                Intent intent = new Intent(fragment.getContext(), AppAnalyzerActivity.class);
                fragment.startActivity(intent);
                return;
            }
            case 14: {
                BatteryFragment fragment = (BatteryFragment)target;

                try {
                    // Uses an explicit intent to the settings component named here. It starts only
                    // when a context and package manager exist and the intent resolves; any
                    // Exception is printed, not thrown.
                    Intent intent = new Intent();
                    intent.setClassName("com.android.settings", "com.android.settings.Settings$PowerUsageSummaryActivity");

                    Context ctx = fragment.getContext();
                    Object resolved = null;
                    if (ctx != null) {
                        PackageManager pm = ctx.getPackageManager();
                        if (pm != null) {
                            resolved = intent.resolveActivity(pm);
                        }
                    }

                    if (resolved != null) {
                        fragment.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 15: {
                CpuInfoFragment fragment = (CpuInfoFragment)target;
                Context ctx = fragment.getContext();
                // A fragment without a context shows no dialog.
                if (ctx == null) {
                    return;
                }

                // matches selects the verified dialog. Otherwise a wrong-model dialog offers
                // cancel and report.
                // OK and cancel only close the dialog (a null listener dismisses it); report sends the CPU card's
                // e-mail report, as the card's own report action (CardAction kind 0) does.
                if (fragment.deviceInfoState.verified) {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(ctx);
                    dialog.setIcon(R.drawable.ic_verified);
                    dialog.setTitle(R.string.verified);
                    dialog.setMessage(R.string.cpu_verified_description);
                    dialog.setNegativeButton(android.R.string.ok, null);
                    dialog.show();
                } else {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(ctx);
                    dialog.setIcon(R.drawable.ic_about);
                    dialog.setTitle(R.string.wrong_cpu_model);
                    dialog.setMessage(R.string.wrong_cpu_model_description);
                    dialog.setPositiveButton(R.string.cancel, null);
                    // The report listener captures ctx and builds the report only when the button
                    // is tapped.
                    dialog.setNegativeButton(R.string.report, (d, which) -> fragment.sendEmail(ctx.getString(R.string.wrong_cpu_model), fragment.buildReport()));
                    dialog.show();
                }

                return;
            }

            case 16: {
                // Runs the wrapped callback and ignores its return value.
                Function0 callback = (Function0)target;
                callback.invoke();
                return;
            }
            case 17: {
                Widget122ConfigurationActivity activity = (Widget122ConfigurationActivity)target;
                int i = activity.DEFAULT_VALUE;

                activity.updateViews();
                return;
            }
            case 18: {
                Widget41ConfigurationActivity activity = (Widget41ConfigurationActivity)target;
                int i = activity.DEFAULT_VALUE;

                activity.updateViews();
                return;
            }
            case 19: {
                WidgetCircular1ConfigurationActivity activity = (WidgetCircular1ConfigurationActivity)target;
                int i = activity.DEFAULT_VALUE;

                activity.updateViews();
                return;
            }
            case 20: {
                WidgetSingleBarConfigurationActivity activity = (WidgetSingleBarConfigurationActivity)target;
                int i = WidgetSingleBarConfigurationActivity.NONE;

                // Kind 20 calls updateItem rather than updateViews.
                activity.updateItem();
                return;
            }

            default:
                // Kinds 3, 4 and 5 have no case, so they land here along with any other unlisted
                // value.
                throw new IllegalArgumentException("ClickHandler2 kind " + kind);
        }
    }
}
