/*
 * Shows storage and memory usage. onCreateView inflates the layout, fills the internal card and,
 * when present, the external storage card from static DeviceInfo fields, styles the badge texts,
 * and starts a view-bound coroutine with the activity-scoped StatusViewModel. onViewCreated binds
 * the remaining memory views, may start an ad task, and observes SensorsViewModel.dialogState, so
 * each MemoryState is drawn by showMemory through formatBytes. Refreshing follows the resume
 * cycle: onResume launches refreshMemory in the view model scope unless a job is active, and
 * onPause cancels it. onDestroyView releases any native ad held in adHandle.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlinx.coroutines.Job;

public final class SensorsFragment extends BaseFragment {
    /**
     * Resolved on the first getValue(); onResume, onPause and onViewCreated then share the same
     * SensorsViewModel.
     */
    public final ViewModelLazy<SensorsViewModel> viewModel;
    /**
     * Starts as Locale.US and is replaced in onCreateView from AccessChecker.getLocale; every
     * String.format here and in formatBytes uses it.
     */
    public Locale locale;
    public TextView memoryPercentageView;
    public LinearProgressIndicator memoryProgress;
    public TextView memorySizeView;
    public TextView zramPercentageView;
    public LinearProgressIndicator zramProgress;
    public TextView memoryStatusView;
    public TextView memoryCat1View;
    public TextView memoryCat2View;
    public TextView memoryCat3View;
    public TextView memoryCat4View;
    public TextView memoryCat5View;
    public TextView zramStatusView;
    public TextView zramCat1View;
    /**
     * Destroyed and cleared in onDestroyView when present.
     */
    public NativeAd adHandle;

    public SensorsFragment() {
        // Fragment-scoped view model (by viewModels()).
        KClass<SensorsViewModel> clazz = JvmClassMappingKt.getKotlinClass(SensorsViewModel.class);
        this.viewModel = new ViewModelLazy<>(clazz, this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        this.locale = Locale.US;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, since the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tab_memory, container, false);
        View memoryPercentageView = view.findViewById(R.id.txtMemoryPercentage);
        this.memoryPercentageView = (TextView) memoryPercentageView;
        View memoryProgress = view.findViewById(R.id.progressMemory);
        this.memoryProgress = (LinearProgressIndicator) memoryProgress;
        View memorySizeView = view.findViewById(R.id.txtMemorySize);
        this.memorySizeView = (TextView) memorySizeView;
        View zramPercentageView = view.findViewById(R.id.txtZramPercentage);
        this.zramPercentageView = (TextView) zramPercentageView;
        View zramProgress = view.findViewById(R.id.progressZram);
        this.zramProgress = (LinearProgressIndicator) zramProgress;
        // Any Exception thrown below is printed and swallowed, so the view is still returned with
        // whatever was filled before the failure.
        try {
            // Activity-scoped view model (by activityViewModels()).
            StatusViewModel viewModel = new ViewModelProvider(requireActivity()).get(StatusViewModel.class);
            MaterialCardView cardIn = (MaterialCardView) view.findViewById(R.id.cardIn);
            TextView textInPercentage = (TextView) view.findViewById(R.id.txtInPercentage);
            TextView textInStatus = (TextView) view.findViewById(R.id.txtInStatus);
            TextView textInPath = (TextView) view.findViewById(R.id.txtInPath);
            TextView textInSize = (TextView) view.findViewById(R.id.txtInSize);
            TextView textInVendor = (TextView) view.findViewById(R.id.txtInVendor);
            LinearProgressIndicator progressIn = (LinearProgressIndicator) view.findViewById(R.id.progressIn);
            TextView textInCat1 = (TextView) view.findViewById(R.id.txtInCat1);
            TextView textInCat2 = (TextView) view.findViewById(R.id.txtInCat2);
            TextView textInCat3 = (TextView) view.findViewById(R.id.txtInCat3);
            MaterialCardView cardEx = (MaterialCardView) view.findViewById(R.id.cardEx);
            TextView textExPercentage = (TextView) view.findViewById(R.id.txtExPercentage);
            TextView textExStatus = (TextView) view.findViewById(R.id.txtExStatus);
            TextView textExPath = (TextView) view.findViewById(R.id.txtExPath);
            LinearProgressIndicator progressEx = (LinearProgressIndicator) view.findViewById(R.id.progressEx);
            TextView textExCat1 = (TextView) view.findViewById(R.id.txtExCat1);
            MaterialCardView cardMemory = (MaterialCardView) view.findViewById(R.id.cardMemory);
            TextView textMemoryType = (TextView) view.findViewById(R.id.txtMemoryType);
            TextView textMemoryVendor = (TextView) view.findViewById(R.id.txtMemoryVendor);
            ActivityManager activityManager = null;
            Context p_context = getContext();
            if (p_context != null) {
                Object systemService = p_context.getSystemService("activity");
                activityManager = (ActivityManager) systemService;
            }
            // The locale is refreshed before any formatting, so every text below uses the
            // context's locale rather than the US default.
            this.locale = AccessChecker.getLocale(getContext());
            String internalUsed = String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalUsed}, 1));
            String summary = internalUsed + "" + String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalTotal}, 1)) + "";
            cardIn.setOnClickListener(new SensorsClickListener(this, (byte) 0));
            textInPercentage.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalPercentage}, 1)));
            textInStatus.setText(summary);
            // The int cast drops any fraction, so 73.9 percent shows a bar at 73.
            progressIn.setProgress((int) DeviceInfo.internalPercentage);
            // Each category share is its size times 100 over the internal size in double
            // arithmetic, so 16 of 64 gives 25.0; a zero internal size yields Infinity or NaN
            // rather than an exception.
            textInCat1.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalCat1Size, Double.valueOf(DeviceInfo.internalCat1Size * 100.0d / DeviceInfo.internalSize)}, 2)));
            textInCat2.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalCat2Size, Double.valueOf(DeviceInfo.internalCat2Size * 100.0d / DeviceInfo.internalSize)}, 2)));
            textInCat3.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalCat3Size, Double.valueOf(DeviceInfo.internalCat3Size * 100.0d / DeviceInfo.internalSize)}, 2)));
            textInPath.setText(DeviceInfo.internalPath);
            // One shape with rounded 12-unit corners is built once and reused, while each badge
            // view gets its own MaterialShapeDrawable filled with MainActivity.primaryColor.
            ShapeAppearanceModel builder = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 12.0f).build();
            MaterialShapeDrawable drawable = new MaterialShapeDrawable(builder);
            drawable.setFillColor(ColorStateList.valueOf(MainActivity.primaryColor));
            textInSize.setBackground(drawable);
            MaterialShapeDrawable inVendorBackground = new MaterialShapeDrawable(builder);
            inVendorBackground.setFillColor(ColorStateList.valueOf(MainActivity.primaryColor));
            textInVendor.setBackground(inVendorBackground);
            cardMemory.setOnClickListener(new SensorsClickListener(this, (byte) 1));
            MaterialShapeDrawable memoryTypeBackground = new MaterialShapeDrawable(builder);
            memoryTypeBackground.setFillColor(ColorStateList.valueOf(MainActivity.primaryColor));
            textMemoryType.setBackground(memoryTypeBackground);
            View memorySizeText = this.memorySizeView;
            View completion = null;
            // If txtMemorySize was not found, Kotlin's uninitialized-property exception is thrown
            // and caught by the handler below, which skips the rest of the setup.
            if (memorySizeText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtMemorySize");
                throw null;
            }
            MaterialShapeDrawable memorySizeBackground = new MaterialShapeDrawable(builder);
            memorySizeBackground.setFillColor(ColorStateList.valueOf(MainActivity.primaryColor));
            memorySizeText.setBackground(memorySizeBackground);
            MaterialShapeDrawable memoryVendorBackground = new MaterialShapeDrawable(builder);
            memoryVendorBackground.setFillColor(ColorStateList.valueOf(MainActivity.primaryColor));
            textMemoryVendor.setBackground(memoryVendorBackground);
            // The lambda gets the activity-scoped StatusViewModel and the memory-type text;
            // launching in the view lifecycle scope cancels it when the view is destroyed.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new BranchingSuspendLambda(this, viewModel, textMemoryType, completion, (byte) 12), 3);
            // Without external storage, the whole external card is removed from the layout rather
            // than left empty.
            if (!DeviceInfo.hasExternalStorage) {
                cardEx.setVisibility(View.GONE);
            } else {
                cardEx.setVisibility(View.VISIBLE);
                String extTotal = String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.externalUsed}, 1));
                String extSummary = extTotal + ("" + String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.externalTotal}, 1)) + "");
                textExPercentage.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.externalPercentage}, 1)));
                textExStatus.setText(extSummary);
                textExPath.setText(DeviceInfo.externalPath);
                progressEx.setProgress((int) DeviceInfo.externalPercentage);
                textExCat1.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.externalTotal}, 1)));
            }
            String manufacturer = Build.MANUFACTURER;
            // Locale.ROOT keeps the lower-casing independent of the device language, so
            // language-specific case rules cannot break the comparison.
            String lowerCase = manufacturer.toLowerCase(Locale.ROOT);
            if (lowerCase.equals("google")) {
                // Vendor and size texts are replaced only when DeviceInfo holds a non-empty value;
                // otherwise the size falls back to the formatted internalSize.
                if (!DeviceInfo.memoryVendor.equals("")) {
                    textMemoryVendor.setText(DeviceInfo.memoryVendor);
                    textMemoryVendor.setVisibility(View.VISIBLE);
                }
                if (!DeviceInfo.storageSize.equals("")) {
                    textInSize.setText(DeviceInfo.storageSize);
                } else {
                    textInSize.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalSize}, 1)));
                }
            } else {
                textInSize.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalSize}, 1)));
                // Other manufacturers do not show the storage vendor.
                return view;
            }
            // Reached only for the matched manufacturer, since the other branch has already
            // returned.
            if (!DeviceInfo.storageVendor.equals("")) {
                textInVendor.setText(DeviceInfo.storageVendor);
                textInVendor.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The ad is destroyed before the view goes away and the reference is cleared, so a later
        // view cannot touch a destroyed ad.
        NativeAd disposable = this.adHandle;
        if (disposable != null) {
            disposable.destroy();
        }
        this.adHandle = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing cancels the refresh job and clears the reference, so the next onResume starts a
        // fresh job instead of finding a cancelled one.
        SensorsViewModel viewModel = (SensorsViewModel) this.viewModel.getValue();
        Job dataLoader = viewModel.loader;
        if (dataLoader != null) {
            dataLoader.cancel(null);
        }
        viewModel.loader = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SensorsViewModel viewModel = (SensorsViewModel) this.viewModel.getValue();
        Job dataLoader = viewModel.loader;
        // A job that is still active is left running, so repeated resumes do not start two refresh
        // jobs.
        if (dataLoader != null && dataLoader.isActive()) {
            return;
        }
        // The job runs in the view model scope and calls refreshMemory with the coroutine's
        // continuation.
        viewModel.loader = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, (scope, cont) -> viewModel.refreshMemory(cont), 3);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context p_context = getContext();
        // Start the task only when not ad-free and consent allows requests.
        if (p_context != null && !PremiumManager.getInstance(p_context).isPremium() && AdConsentManager.getInstance(p_context).consentInformation.canRequestAds()) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new CoroutineTaskRunner(p_context, this, null, (byte) 25), 3);
        }
        // These views are bound before dialogState is observed, so showMemory can write to them as
        // soon as LiveData delivers a value.
        View memoryStatusView = view.findViewById(R.id.txtMemoryStatus);
        this.memoryStatusView = (TextView) memoryStatusView;
        View memoryCat1View = view.findViewById(R.id.txtMemoryCat1);
        this.memoryCat1View = (TextView) memoryCat1View;
        View memoryCat2View = view.findViewById(R.id.txtMemoryCat2);
        this.memoryCat2View = (TextView) memoryCat2View;
        View memoryCat3View = view.findViewById(R.id.txtMemoryCat3);
        this.memoryCat3View = (TextView) memoryCat3View;
        View memoryCat4View = view.findViewById(R.id.txtMemoryCat4);
        this.memoryCat4View = (TextView) memoryCat4View;
        View memoryCat5View = view.findViewById(R.id.txtMemoryCat5);
        this.memoryCat5View = (TextView) memoryCat5View;
        View zramStatusView = view.findViewById(R.id.txtZramStatus);
        this.zramStatusView = (TextView) zramStatusView;
        View zramCat1View = view.findViewById(R.id.txtZramCat1);
        this.zramCat1View = (TextView) zramCat1View;
        MutableLiveData<MemoryState> state = ((SensorsViewModel) this.viewModel.getValue()).dialogState;
        LifecycleOwner owner = getViewLifecycleOwner();
        // With the view lifecycle owner, delivery stops once the view is destroyed, and the
        // observer is removed then.
        state.observe(owner, this::showMemory);
    }

    /**
     * Picks the largest binary unit the size reaches: at or above 2^30 it divides by 1073741824,
     * at or above 2^20 by 1048576, and otherwise by 1024. So 5242880 bytes gives 5.0 in the middle
     * branch, 512 bytes gives 0.5, and negative sizes land in the last branch.
     */
    public final String formatBytes(long bytes) {
        double size = bytes;
        if (size >= 1073741824.0d) {
            return String.format(this.locale, "", Arrays.copyOf(new Object[]{Double.valueOf(size / 1073741824.0d)}, 1));
        }
        if (size >= 1048576.0d) {
            return String.format(this.locale, "", Arrays.copyOf(new Object[]{Double.valueOf(size / 1048576.0d)}, 1));
        }
        return String.format(this.locale, "", Arrays.copyOf(new Object[]{Double.valueOf(size / 1024.0d)}, 1));
    }

    /**
     * Observer of the view model's memory figures: RAM and ZRAM bars and sizes. The size texts use
     * formatBytes, like the storage texts above.
     */
    private void showMemory(MemoryState state) {
        // memoryProgress is bound only in onCreateView; while it is unset, the update is skipped.
        if (memoryProgress == null) {
            return;
        }
        // Megabyte figures are scaled by 2^20 to bytes for formatBytes, so a total of 8192 becomes
        // 8589934592 and lands in the 2^30 branch as 8.0.
        long mb = 1048576L;
        memoryProgress.setProgress((int) state.getUsedPercent());
        // The label rounds while the bar truncates, so 73.6 percent shows 74% next to a bar at 73.
        memoryPercentageView.setText(Math.round(state.getUsedPercent()) + "%");
        memorySizeView.setText(formatBytes((long) (state.getTotalMb() * mb)));
        memoryStatusView.setText(formatBytes((long) (state.getUsedMb() * mb)) + formatBytes((long) (state.getTotalMb() * mb)));
        memoryCat1View.setText(formatBytes((long) (state.getUsedMb() * mb)));
        memoryCat2View.setText(formatBytes((long) (state.getAvailableMb() * mb)));
        memoryCat3View.setText(formatBytes((long) (state.getTotalMb() * mb)));
        // A zero or negative ZRAM total gives 0 instead of dividing; with 512 used of 2048, the
        // share is 25.
        double zramPercent = state.getZramTotalMb() > 0 ? state.getZramUsedMb() * 100 / state.getZramTotalMb() : 0;
        zramProgress.setProgress((int) zramPercent);
        zramPercentageView.setText(Math.round(zramPercent) + "%");
        zramStatusView.setText(formatBytes((long) (state.getZramUsedMb() * mb)) + formatBytes((long) (state.getZramTotalMb() * mb)));
        // Free ZRAM is the total minus the used amount, converted the same way.
        zramCat1View.setText(formatBytes((long) ((state.getZramTotalMb() - state.getZramUsedMb()) * mb)));
    }
}
