package unnamed;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.preference.Preference;

import com.obdevia.deviceinfo.DonateActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tools.ExportActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public final class SettingsPreferenceListener implements PreferenceClickHandler, PreferenceChangeHandler {
    public final byte mode;
    public final SettingsFragment host;

    public SettingsPreferenceListener(SettingsFragment host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    public SettingsPreferenceListener(SettingsFragment host, StateHolder holder) {
        this.mode = 2;
        this.host = host;
    }

    @Override
    public final void onPreferenceChange(Preference preference, Serializable serializable) {
        View v = host.rootView;
        if (v != null) v.post(new ChangeRunnable(host, (byte) 13));
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0: {
                Context ctx = host.getContext();
                if (ctx == null)
                    return;
                View view = host.getLayoutInflater().inflate(R.layout.theme_picker_dialog, null);
                GridLayout grid = view.findViewById(R.id.theme_grid);
                ThemeOption current = CommonUtils.getCurrentTheme();
                MaterialAlertDialog dlg = new MaterialAlertDialog(ctx);
                String title = host.getString(R.string.theme_color);
                DialogParams params = (DialogParams) dlg.params;
                params.title = title;
                params.customView = view;
                dlg.setPositiveButton(host.getString(R.string.cancel), null);
                Dialog dialog = dlg.create();
                EnumEntryList themes = ThemeOption.entries;
                IndexedIterator themeIterator = new IndexedIterator(themes, (byte) 0);
                while (themeIterator.hasNext()) {
                    ThemeOption opt = (ThemeOption) themeIterator.next();
                    View item = host.getLayoutInflater().inflate(R.layout.item_theme_picker, grid, false);
                    View swatch = item.findViewById(R.id.swatch);
                    int themeRes = opt.themeRes;
                    Integer color = CoroutineLauncher.resolveAttrColor(new ContextThemeWrapper(ctx, themeRes), android.R.attr.colorPrimary);
                    swatch.setBackgroundTintList(ColorStateList.valueOf(color != null ? color : Color.GRAY));
                    ImageView check = item.findViewById(R.id.check);
                    Integer onPrimary = CoroutineLauncher.resolveAttrColor(new ContextThemeWrapper(ctx, themeRes), R.attr.colorOnPrimary);
                    check.setImageTintList(ColorStateList.valueOf(onPrimary != null ? onPrimary : Color.WHITE));
                    check.setVisibility(opt == current ? View.VISIBLE : View.GONE);
                    item.setContentDescription(host.getString(opt.labelRes));
                    item.setOnClickListener(new OptionClickListener(opt, dialog, host, (byte) 2));
                    grid.addView(item);
                }
                dialog.show();
                return;
            }
            case 1: {
                Context ctx = host.getContext();
                if (ctx == null)
                    return;
                Context appCtx = ctx.getApplicationContext();
                if (appCtx == null)
                    return;
                List skus = ListUtils.listOf(new String[]{"donate_coffee", "donate_sandwich", "donate_lunch", "donate_huge", "donate_sponsor"});
                SkuLoader builder = new SkuLoader(appCtx, skus);
                CaseDispatcher listener = new CaseDispatcher(builder, appCtx, (byte) 9);
                BillingManager client = builder.build();
                BillingConnection connection = (BillingConnection) client.connection;
                if (connection != null && connection.isReady()) {
                    CoroutineLauncher.launch((JobScope) client.scope, null, null, new CoroutineTaskRunner(client, listener, null, (byte) 2), 3);
                } else if (client.connected) {
                    listener.invoke(null);
                } else {
                    client.pendingListener = listener;
                }

                return;
            }
            case 2: {
                HostActivity activity = host.getActivity();
                if (activity == null)
                    return;
                ConsentCallback callback = new ConsentCallback();
                ConsentManager manager = (ConsentManager) ((LazyValue) ConsentService.forContext(activity).consentManagerHolder).get();
                manager.getClass();
                ConsentUtils.ensureInitialized();
                ConsentInfo infoUpdater = (ConsentInfo) ((LazyValue) ConsentService.forContext(activity).consentInfoHolder).get();
                if (infoUpdater == null) {
                    ConsentUtils.mainHandler.post(new CallbackRunnable(callback, (byte) 8));
                    return;
                }
                boolean statusKnown = infoUpdater.status.value.get() != null || infoUpdater.getStatus() == 2;
                if (!statusKnown) {
                    ConsentUtils.mainHandler.post(new CallbackRunnable(callback, (byte) 9));
                    if (infoUpdater.isUpdated()) {
                        boolean alreadyInProgress;
                        synchronized (infoUpdater.lock) {
                            alreadyInProgress = infoUpdater.retryInProgress;
                        }
                        if (!alreadyInProgress) {
                            synchronized (infoUpdater.lock) {
                                infoUpdater.retryInProgress = true;
                            }
                            ConsentService service = infoUpdater.service;
                            DeviceInfoCollector info = infoUpdater.collector;
                            RetryCallback successOut = new RetryCallback(infoUpdater, (byte) 2);
                            StateHolder errorOut = new StateHolder(infoUpdater);
                            RetryTask task = new RetryTask(service, activity, info, successOut, errorOut, (byte) 2);
                            ((SerialExecutor) service.executor).execute(task);
                            return;
                        }
                    }
                    boolean updated = infoUpdater.isUpdated();
                    boolean inProgress;
                    synchronized (infoUpdater.lock) {
                        inProgress = infoUpdater.retryInProgress;
                    }
                    Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updated
                            + ", retryRequestIsInProgress=" + inProgress);
                    return;
                }
                if (infoUpdater.getStatus() == 2) {
                    ConsentUtils.mainHandler.post(new CallbackRunnable(callback, (byte) 10));
                    return;
                }
                ConsentFormHolder form = (ConsentFormHolder) manager.formRef.get();
                if (form == null) {
                    ConsentUtils.mainHandler.post(new CallbackRunnable(callback, (byte) 11));
                    return;
                }
                form.show(activity, callback);
                manager.executor.execute(new TaskRunnable(manager, (byte) 28));
                return;
            }
            case 4: {
                String installer = null;
                PackageManager pm;
                Context ctxx = host.getContext();
                if (ctxx != null && (pm = ctxx.getPackageManager()) != null) {
                    installer = PackageUtils.getInstallerLabel(pm, "com.obdevia.deviceinfo", host.getContext());
                }
                Intent intent;
                String uri;
                if (ResultUtils.equals(installer, "com.sec.android.app.samsungapps")) {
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
                if (ctx2 != null) {
                    PackageUtils.openUrl(ctx2, "https://www.deviceinfo.app/privacy-policy/");
                }
                return;
            default: {
            }
        }
        // Any other mode asks for confirmation before acting
        Context context = host.getContext();
        if (context != null) {
            MaterialAlertDialog dlg = new MaterialAlertDialog(context);
            String title = context.getString(R.string.are_you_sure);
            ((DialogParams) dlg.params).title = title;
            dlg.setNegativeButton(context.getString(R.string.yes), new ConfirmListener(host, context));
            dlg.setPositiveButton(context.getString(R.string.no), null);
            dlg.show();
        }
    }
}
