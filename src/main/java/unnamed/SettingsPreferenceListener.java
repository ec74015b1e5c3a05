/*
 * One listener class backs several settings preferences, and the byte mode picks the action. A
 * change to any preference it watches recreates the activity. A click runs handleClick, which
 * shows a theme picker, loads donation products through the billing manager, shows the privacy
 * options form, opens a store page, starts the donate or export screen, or opens the privacy
 * policy. Modes without their own case fall through to a yes/no confirmation whose yes button runs
 * ConfirmListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.obdevia.deviceinfo.DonateActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.ExportActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    /**
     * Picks the action in handleClick; the same instance can act as both the click and the change
     * listener.
     */
    public final byte mode;
    public final SettingsFragment host;

    public SettingsPreferenceListener(SettingsFragment host, byte mode) {
        this.mode = mode;
        this.host = host;
    }


    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        // Recreated after the new value is stored, so the screen picks up the colours.
        View v = host.getView();
        // Posting delays recreate until this callback has returned; a fragment without a view
        // skips the recreate entirely.
        if (v != null) v.post(() -> host.requireActivity().recreate());
        // Returning true lets the preference keep the new value.
        return true;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Every mode reports the click as handled, even when handleClick returns early.
        handleClick();
        return true;
    }

    private void handleClick() {
        // Each handled case returns; mode 3, modes 8 and up, and negative modes reach default and
        // then the confirmation dialog below.
        switch (mode) {
            case 0: {
                Context ctx = host.getContext();
                // A fragment with no context stops here, and returning also skips the confirmation
                // dialog.
                if (ctx == null)
                    return;
                // Inflated with no parent because the dialog hosts this view.
                View view = host.getLayoutInflater().inflate(R.layout.theme_picker_dialog, null);
                GridLayout grid = view.findViewById(R.id.theme_grid);
                ThemeOption current = CommonUtils.getCurrentTheme();
                MaterialAlertDialogBuilder dlg = new MaterialAlertDialogBuilder(ctx);
                String title = host.getString(R.string.theme_color);
                dlg.setTitle(title);
                dlg.setView(view);
                dlg.setPositiveButton(host.getString(R.string.cancel), null);
                // The dialog is created before the loop so that each theme item's
                // OptionClickListener can be given it.
                Dialog dialog = dlg.create();
                Iterator<ThemeOption> themeIterator = ThemeOption.allThemes.iterator();
                while (themeIterator.hasNext()) {
                    ThemeOption opt = (ThemeOption) themeIterator.next();
                    View item = host.getLayoutInflater().inflate(R.layout.item_theme_picker, grid, false);
                    View swatch = item.findViewById(R.id.swatch);
                    int themeRes = opt.themeRes;
                    // Wrapping ctx in each option's theme resolves that theme's primary colour;
                    // gray is used when the attribute does not resolve.
                    Integer color = MaterialColors.getColorOrNull(new ContextThemeWrapper(ctx, themeRes), android.R.attr.colorPrimary);
                    swatch.setBackgroundTintList(ColorStateList.valueOf(color != null ? color : Color.GRAY));
                    ImageView check = item.findViewById(R.id.check);
                    // The check mark takes the theme's on-primary colour, with white as the
                    // fallback, so it stands out on the swatch.
                    Integer onPrimary = MaterialColors.getColorOrNull(new ContextThemeWrapper(ctx, themeRes), R.attr.colorOnPrimary);
                    check.setImageTintList(ColorStateList.valueOf(onPrimary != null ? onPrimary : Color.WHITE));
                    // Compared by reference, so only the exact option object returned as current
                    // shows its check mark.
                    check.setVisibility(opt == current ? View.VISIBLE : View.GONE);
                    // The item shows only a colour, so its label becomes the content description.
                    item.setContentDescription(host.getString(opt.labelRes));
                    item.setOnClickListener(new OptionClickListener(opt, dialog, host, (byte) 2));
                    // The item was inflated with attachToRoot false, so it is added to the grid
                    // here.
                    grid.addView(item);
                }
                dialog.show();
                return;
            }
            case 1: {
                Context ctx = host.getContext();
                if (ctx == null)
                    return;
                // The application context, not the fragment's, is handed to the billing objects.
                Context appCtx = ctx.getApplicationContext();
                if (appCtx == null)
                    return;
                // Five product IDs, passed to SkuLoader in this order.
                List skus = Arrays.asList(new String[]{"donate_coffee", "donate_sandwich", "donate_lunch", "donate_huge", "donate_sponsor"});
                SkuLoader builder = new SkuLoader(appCtx, skus);
                CaseDispatcher listener = new CaseDispatcher(builder, appCtx, (byte) 9);
                BillingManager client = builder.build();
                BillingClient connection = client.getMBillingClient();
                // There are three paths: a connected, ready client launches the query task at once
                // with the listener; a manager already marked ready calls the listener with null
                // straight away; otherwise the listener is stored in pendingListener on the
                // manager.
                if (connection != null && connection.isReady()) {
                    CoroutineLauncher.launch(client.scope, null, null, new CoroutineTaskRunner(client, listener, null, (byte) 2), 3);
                } else if (client.ready) {
                    listener.invoke(null);
                } else {
                    client.pendingListener = listener;
                }

                return;
            }
            case 2: {
                FragmentActivity activity = host.getActivity();
                if (activity == null)
                    return;
                // The error callback does nothing with formError.
                AdConsentManager.getInstance(activity).showPrivacyOptionsForm(activity, formError -> { });
                return;
            }
            case 4: {
                String installer = null;
                PackageManager pm;
                Context ctxx = host.getContext();
                // Without a context or a PackageManager, installer stays null and the Play Store
                // branch below is taken.
                if (ctxx != null && (pm = ctxx.getPackageManager()) != null) {
                    installer = PackageUtils.getInstallerPackage(pm, "com.obdevia.deviceinfo", host.getContext());
                }
                Intent intent;
                String uri;
                // Objects.equals accepts a null installer. A matching installer gets its own URI
                // scheme; otherwise the Play web URL is pinned to the Play Store app package.
                if (Objects.equals(installer, "com.sec.android.app.samsungapps")) {
                    uri = "samsungapps://ProductDetail/com.obdevia.deviceinfo";
                    intent = new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse(uri)));
                } else {
                    uri = "https://play.google.com/store/apps/details?id=com.obdevia.deviceinfo";
                    intent = new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse(uri))).setPackage("com.android.vending");
                }
                ComponentName activity = null;
                PackageManager activityCtx;
                Context ctxx2 = host.getContext();
                if (ctxx2 != null && (activityCtx = ctxx2.getPackageManager()) != null) {
                    // resolveActivity gives null when nothing can handle the intent, so with the
                    // package pinned, a device without the Play Store app reaches the toast.
                    activity = intent.resolveActivity(activityCtx);
                }
                if (activity != null) {
                    host.startActivity(intent);
                } else {
                    Toast.makeText(host.getContext(), host.getString(R.string.play_store_not_found), Toast.LENGTH_SHORT).show();
                }

                return;
            }
            case 5:
                Intent intent2 = new Intent(host.getContext(), DonateActivity.class);
                host.startActivity(intent2);
                return;
            case 6:
                host.startActivity(new Intent(host.getContext(), ExportActivity.class));
                return;
            case 7:
                Context ctx2 = host.getContext();
                // The page is opened only while the fragment still has a context.
                if (ctx2 != null) {
                    IntentUtils.openUrl(ctx2, "https://www.deviceinfo.app/privacy-policy/");
                }
                return;
            default: {
            }
        }
        // Any other mode asks for confirmation before acting
        Context context = host.getContext();
        // No dialog is shown if the fragment has lost its context.
        if (context != null) {
            MaterialAlertDialogBuilder dlg = new MaterialAlertDialogBuilder(context);
            String title = context.getString(R.string.are_you_sure);
            dlg.setTitle(title);
            // The yes label sits on the negative slot and runs ConfirmListener; the no label on
            // the positive slot has no listener, so it only closes the dialog.
            dlg.setNegativeButton(context.getString(R.string.yes), new ConfirmListener(host, context));
            dlg.setPositiveButton(context.getString(R.string.no), null);
            dlg.show();
        }
    }
}
