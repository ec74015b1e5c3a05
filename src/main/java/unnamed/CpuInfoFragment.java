/*
 * Builds the CPU tab. It inflates the layout, adds one text row per processor and GPU detail from
 * DeviceInfo, and keeps a status card in step with an activity-scoped StatusViewModel whose state
 * is collected while the view is started. Pull-to-refresh goes through a CpuRefreshController that
 * marks the refresh and asks the view model for a manual refresh. onDestroyView detaches that
 * controller and resets the cached device details. The other methods build a plain-text device
 * report, open an email chooser, open the app's store page with fallbacks, and bind a retry card's
 * texts and click action.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.RepeatOnLifecycleKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.loadingindicator.LoadingIndicator;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

import java.util.Objects;

public final class CpuInfoFragment extends BaseFragment {

    /**
     * Supplies the market name and verified flag for buildReport, and is replaced by a fresh
     * instance when the view is destroyed.
     */
    public DeviceDetails deviceInfoState = new DeviceDetails(null, 511);

    /**
     * Set only in onCreateView, and only when the layout has a swipe layout; onDestroyView clears
     * it back to null.
     */
    public CpuRefreshController refreshController;

    /**
     * One "label = value" pair per line. A null value shows as the text null through string
     * concatenation, and the architecture string goes last with no label.
     */
    public final String buildReport() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String codename = Build.DEVICE;
        String processorName = DeviceInfo.processorName;
        String marketName = this.deviceInfoState.deviceName;
        boolean verified = this.deviceInfoState.verified;
        String cpuArchitecture = DeviceInfo.cpuArchitecture;
        return "Brand = " + brand + "\nModel = " + model + "\nCodename = " + codename + "\nProcessor Name = " + processorName + "\nMarket Name = " + marketName + "\nVerified = " + verified + "\n" + cpuArchitecture;
    }

    public final void sendEmail(String subject, String body) {
        // Subject and body are URI-encoded so the report's spaces, newlines and ampersands can't
        // split or end the query parameters.
        String uriString = "" + Uri.encode(subject) +
                "&body=" + Uri.encode(body);

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

        emailIntent.setData(Uri.parse(uriString));

        // A failure to start the chooser is swallowed, so the action quietly does nothing.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send email"));
        } catch (Throwable throwable) {
        }
    }

    /**
     * Does nothing when the fragment has no context, for example when it is detached.
     */
    public final void openPlayStore(boolean forceGooglePlay) {
        Context context = getContext();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            String installerPackage = null;
            // When forceGooglePlay is true the installer lookup is skipped, so the Play Store
            // intent is chosen. A failed lookup is treated the same as no installer.
            if (!forceGooglePlay) {
                try {
                    installerPackage = PackageUtils.getInstallerPackage(packageManager, "com.example.deviceinfo", context);
                } catch (Throwable th) {
                    installerPackage = null;
                }
            }

            Intent storeIntent;
            // One specific installer package gets its own store deep link. Any other installer, or
            // none, gets the store URL pinned to the Play Store app through setPackage.
            if (Objects.equals(installerPackage, "com.sec.android.app.samsungapps")) {
                storeIntent = new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("samsungapps://ProductDetail/com.example.deviceinfo")));
            } else {
                storeIntent = new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("https://play.google.com/store/apps/details?id=com.example.deviceinfo"))).setPackage("com.android.vending");
            }

            // Has no package set, so any app able to view the URL, such as a browser, can serve as
            // the last resort.
            Intent webIntent = new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("https://play.google.com/store/apps/details?id=com.example.deviceinfo")));

            try {
                startActivity(storeIntent);
            } catch (Throwable storeError) {
                // Fall back to the store's web page when no store app can open it
                try {
                    startActivity(webIntent);
                } catch (Throwable webError) {
                    Toast.makeText(context, context.getString(R.string.play_store_not_found), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Static and stateless, so it can bind any retry card. The three int arguments are string
     * resource ids passed to setText.
     */
    public static final void bindRetryCard(TextView titleText, TextView messageText, MaterialButton actionButton, int title, int message, int buttonLabel, kotlin.jvm.functions.Function0<?> action) {
        // Setup the retry card title and message, then bind its click action.
        titleText.setText(title);
        messageText.setText(message);
        actionButton.setText(buttonLabel);
        actionButton.setOnClickListener(new ClickHandler2(action, (byte) 16));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Each getClass() call works as a null check: a null inflater throws here, before any
        // inflation.
        inflater.getClass();

        View inflate = inflater.inflate(R.layout.tab_cpu, viewGroup, false);
        inflate.getClass();
        LinearLayout linearLayout = inflate.findViewById(R.id.lLayout);

        // Any exception while binding is printed and the partly bound view is still returned. A
        // missing view then leaves the tab incomplete instead of crashing it.
        try {

            // Scoped to the activity, so every caller using the same activity gets this same
            // StatusViewModel instance.
            StatusViewModel statusViewModel = new ViewModelProvider(requireActivity()).get(StatusViewModel.class);

            View findViewById = inflate.findViewById(R.id.cardViewCPU);
            findViewById.getClass();
            MaterialCardView cardViewCPU = (MaterialCardView) findViewById;
            ImageView socImage = inflate.findViewById(R.id.imgSoc);
            TextView socText = inflate.findViewById(R.id.txtSoc);
            TextView socArchitectureText = inflate.findViewById(R.id.txtSocArchitecture);
            TextView socProcessText = inflate.findViewById(R.id.txtSocProcess);
            ImageView incorrectProcessorIcon = inflate.findViewById(R.id.imgIncorrectProcessor);
            MaterialCardView cardViewRetry = inflate.findViewById(R.id.cardViewRetry);
            TextView txtRetry = inflate.findViewById(R.id.txtRetry);
            TextView txtRetryTitle = inflate.findViewById(R.id.txtRetryTitle);
            MaterialButton btnRetry = inflate.findViewById(R.id.btnRetry);
            LoadingIndicator loadingIndicator = inflate.findViewById(R.id.loadingIndicator);
            ExpressiveSwipeRefreshLayout swipeRefreshLayout = inflate.findViewById(R.id.swipeCpu);
            // Without a swipe layout there is no controller and no pull-to-refresh. On a pull,
            // beginRefresh runs before the view model is asked for a manual refresh.
            refreshController = swipeRefreshLayout != null ? new CpuRefreshController(swipeRefreshLayout, statusViewModel, () -> {
                refreshController.beginRefresh();
                statusViewModel.requestRefresh(RefreshReason.Manual);
            }) : null;

            incorrectProcessorIcon.setOnClickListener(new ClickHandler2(this, (byte) 15));
            // The status card follows the view model's state while the view is at least started.
            StatusCardCollector statusCard = new StatusCardCollector(this, cardViewCPU, cardViewRetry, loadingIndicator, btnRetry, socText, socImage, socArchitectureText, socProcessText, incorrectProcessorIcon, statusViewModel, txtRetryTitle, txtRetry);
            // Tied to the view's lifecycle, not the fragment's. repeatOnLifecycle cancels
            // collection below STARTED, restarts it on return, and stops it for good when the view
            // is destroyed.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null,
                    (scope, cont) -> RepeatOnLifecycleKt.repeatOnLifecycle(getViewLifecycleOwner(), Lifecycle.State.STARTED,
                            (collectScope, collectCont) -> statusViewModel.getState().collect(statusCard, collectCont), cont), 3);
            // A missing container fails here into the catch before any row is added.
            linearLayout.getClass();
            RowFactory.addRow(linearLayout, R.string.Processor, DeviceInfo.processorName, 8);
            RowFactory.addRow(linearLayout, R.string.cpu_architecture, DeviceInfo.cpuArchitecture, 12);
            RowFactory.addRow(linearLayout, R.string.ABIs, DeviceInfo.abis, 12);
            RowFactory.addRow(linearLayout, R.string.CPUHardware, DeviceInfo.cpuHardware, 12);
            RowFactory.addRow(linearLayout, R.string.cpu_type, DeviceInfo.cpuType, 12);
            RowFactory.addRow(linearLayout, R.string.CPUGovernor, DeviceInfo.cpuGovernor, 12);
            RowFactory.addRow(linearLayout, R.string.Cores, String.valueOf(DeviceInfo.coreCount), 12);
            RowFactory.addRow(linearLayout, R.string.CPUFrequency, DeviceInfo.cpuFrequency, 12);
            RowFactory.addRow(linearLayout, R.string.GPURenderer, DeviceInfo.gpuRenderer, 12);
            RowFactory.addRow(linearLayout, R.string.GPUVendor, DeviceInfo.gpuVendor, 12);
            RowFactory.addRow(linearLayout, R.string.GPUVersion, DeviceInfo.gpuVersion, 12);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return inflate;

    }

    @Override
    public final void onDestroyView() {
        CpuRefreshController controller = this.refreshController;

        if (controller != null) {

            ExpressiveSwipeRefreshLayout layout = controller.swipeLayout;

            // Drops any pending stop-refresh callback so it can't fire on a layout whose fragment
            // view is gone.
            layout.removeCallbacks(controller.stopRefreshRunnable);

            // Detaching the listener keeps a late swipe from calling back into this fragment and
            // the view model.
            layout.setOnRefreshListener(null);
            controller.isRefreshing = false;

        }

        this.refreshController = null;

        // A fresh value keeps the old view's details out of a later buildReport.
        this.deviceInfoState = new DeviceDetails(null, 511);

        // Local teardown runs before super so the controller and layout are released while the
        // view still exists.
        super.onDestroyView();
    }

}
