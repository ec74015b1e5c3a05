package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;

import java.util.Arrays;
import java.util.Locale;

public final class SensorsFragment extends es0 {
    public final nc1 viewModel;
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
    public ads_mobile_sdk.y42 statsDisposable;

    public SensorsFragment() {
        c81 mode = c81.NONE;
        FactoryInitializer ownerProducer = new FactoryInitializer(this, (byte) 2);
        FactoryInitializer storeOwnerProducer = new FactoryInitializer(ownerProducer, (byte) 3);
        v71 lazy = w3.r(mode, storeOwnerProducer);
        aw clazz = w02.a(SensorsViewModel.class);
        LazyProducer storeProducer = new LazyProducer(lazy, (byte) 2);
        LazyProducer extrasProducer = new LazyProducer(lazy, (byte) 3);
        FactoryProducer factoryProducer = new FactoryProducer(this, lazy, (byte) 1);
        this.viewModel = new nc1(clazz, storeProducer, factoryProducer, extrasProducer);
        this.locale = Locale.US;
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container) {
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
        try {
            xz owner = V();
            bx2 vmStore = owner.f();
            zw2 factory = j43.s(owner);
            v50 creationExtras = j43.r(owner);
            s5 provider = new s5(vmStore, factory, creationExtras);
            aw vmClass = w02.a(StatusViewModel.class);
            String canonicalName = vmClass.b();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            StatusViewModel viewModel = (StatusViewModel) provider.y(vmClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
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
            Context p_context = n();
            if (p_context != null) {
                Object systemService = p_context.getSystemService("activity");
                activityManager = (ActivityManager) systemService;
            }
            AccessChecker cmn = DeviceInfoHelperHolder.checker;
            this.locale = AccessChecker.getLocale(n());
            String internalUsed = String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalUsed}, 1));
            String summary = internalUsed + "" + String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalTotal}, 1)) + "";
            cardIn.setOnClickListener(new SensorsClickListener(this, (byte) 0));
            textInPercentage.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalPercentage}, 1)));
            textInStatus.setText(summary);
            progressIn.setProgress((int) DeviceInfo.internalPercentage);
            textInCat1.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalCat1Size, Double.valueOf(DeviceInfo.internalCat1Size * 100.0d / DeviceInfo.internalSize)}, 2)));
            textInCat2.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalCat2Size, Double.valueOf(DeviceInfo.internalCat2Size * 100.0d / DeviceInfo.internalSize)}, 2)));
            textInCat3.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.internalCat3Size, Double.valueOf(DeviceInfo.internalCat3Size * 100.0d / DeviceInfo.internalSize)}, 2)));
            textInPath.setText(DeviceInfo.internalPath);
            yh0 topLeftCornerShape = new yh0();
            yh0 topRightCornerShape = new yh0();
            yh0 bottomRightCornerShape = new yh0();
            yh0 bottomLeftCornerShape = new yh0();
            s90 edgeTreatment = ma3.o(0);
            j topLeftCorner = new j(12.0f);
            j topRightCorner = new j(12.0f);
            j bottomRightCorner = new j(12.0f);
            j bottomLeftCorner = new j(12.0f);
            qc2 builder = new qc2(0);
            builder.a = edgeTreatment;
            builder.b = edgeTreatment;
            builder.c = edgeTreatment;
            builder.d = edgeTreatment;
            builder.e = topLeftCorner;
            builder.f = topRightCorner;
            builder.g = bottomRightCorner;
            builder.h = bottomLeftCorner;
            builder.i = topLeftCornerShape;
            builder.j = topRightCornerShape;
            builder.k = bottomRightCornerShape;
            builder.l = bottomLeftCornerShape;
            bh1 drawable = new bh1(builder);
            drawable.r(ColorStateList.valueOf(MainActivity.primaryColor));
            textInSize.setBackground(drawable);
            bh1 drawable2 = new bh1(builder);
            drawable2.r(ColorStateList.valueOf(MainActivity.primaryColor));
            textInVendor.setBackground(drawable2);
            cardMemory.setOnClickListener(new SensorsClickListener(this, (byte) 1));
            bh1 drawable3 = new bh1(builder);
            drawable3.r(ColorStateList.valueOf(MainActivity.primaryColor));
            textMemoryType.setBackground(drawable3);
            View view3 = this.memorySizeView;
            View view5 = null;
            if (view3 == null) {
                u11.C("txtMemorySize");
                throw null;
            }
            bh1 drawable4 = new bh1(builder);
            drawable4.r(ColorStateList.valueOf(MainActivity.primaryColor));
            view3.setBackground(drawable4);
            bh1 drawable5 = new bh1(builder);
            drawable5.r(ColorStateList.valueOf(MainActivity.primaryColor));
            textMemoryVendor.setBackground(drawable5);
            j43.v(n40.m(v()), null, null, new BranchingSuspendLambda(this, viewModel, textMemoryType, view5, (byte) 12), 3);
            if (!DeviceInfo.hasExternalStorage) {
                cardEx.setVisibility(8);
            } else {
                cardEx.setVisibility(0);
                String extTotal = String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.externalUsed}, 1));
                String extSummary = extTotal + ("" + String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.externalTotal}, 1)) + "");
                textExPercentage.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.externalPercentage}, 1)));
                textExStatus.setText(extSummary);
                textExPath.setText(DeviceInfo.externalPath);
                progressEx.setProgress((int) DeviceInfo.externalPercentage);
                textExCat1.setText(String.format(this.locale, "", Arrays.copyOf(new Object[]{DeviceInfo.externalTotal}, 1)));
            }
            String manufacturer = Build.MANUFACTURER;
            String lowerCase = manufacturer.toLowerCase(Locale.ROOT);
            if (lowerCase.equals("google")) {
                if (!DeviceInfo.memoryVendor.equals("")) {
                    textMemoryVendor.setText(DeviceInfo.memoryVendor);
                    textMemoryVendor.setVisibility(0);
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
            if (!DeviceInfo.storageVendor.equals("")) {
                textInVendor.setText(DeviceInfo.storageVendor);
                textInVendor.setVisibility(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final void H() {
        ads_mobile_sdk.y42 disposable = this.statsDisposable;
        if (disposable != null) {
            disposable.destroy();
        }
        this.statsDisposable = null;
        E = true;
    }

    @Override
    public final void K() {
        E = true;
        SensorsViewModel viewModel = (SensorsViewModel) this.viewModel.getValue();
        n31 dataLoader = viewModel.loader;
        if (dataLoader != null) {
            dataLoader.cancel(null);
        }
        viewModel.loader = null;
    }

    @Override
    public final void M() {
        E = true;
        SensorsViewModel viewModel = (SensorsViewModel) this.viewModel.getValue();
        n31 dataLoader = viewModel.loader;
        if (dataLoader != null && dataLoader.a()) {
            return;
        }
        viewModel.loader = j43.v(jr.z(viewModel), null, null, new StatusSuspendLambda(viewModel, null, (byte) 1), 3);
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        Context p_context = n();
        // Start the task only when not ad-free and consent allows requests.
        if (p_context != null && !AdFreeStatus.Companion.getInstance(p_context).isAdFree() && AdConsentManager.Companion.getInstance(p_context).consentInformation.canRequestAds()) {
            j43.v(n40.m(v()), null, null, new CoroutineTaskRunner(p_context, this, null, (byte) 25), 3);
        }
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
        mm1 state = ((SensorsViewModel) this.viewModel.getValue()).dialogState;
        ht0 owner = v();
        StatusObserver statusObserver = new StatusObserver(new CacheEntry(this, (byte) 21), (byte) 3);
        state.d(owner, statusObserver);
    }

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
}
