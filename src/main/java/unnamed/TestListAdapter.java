package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.tests.AccelerometerTestActivity;
import com.obdevia.deviceinfo.tests.AutomaticTestActivity;
import com.obdevia.deviceinfo.tests.BluetoothTestActivity;
import com.obdevia.deviceinfo.tests.ChargingTestActivity;
import com.obdevia.deviceinfo.tests.DisplayTestActivity;
import com.obdevia.deviceinfo.tests.EarProximityTestActivity;
import com.obdevia.deviceinfo.tests.EarSpeakerTestActivity;
import com.obdevia.deviceinfo.tests.FlashlightTestActivity;
import com.obdevia.deviceinfo.tests.LightSensorTestActivity;
import com.obdevia.deviceinfo.tests.LoudSpeakerTestActivity;
import com.obdevia.deviceinfo.tests.MicrophoneTestActivity;
import com.obdevia.deviceinfo.tests.MultitouchTestActivity;
import com.obdevia.deviceinfo.tests.TouchTestActivity;
import com.obdevia.deviceinfo.tests.VibrationTestActivity;
import com.obdevia.deviceinfo.tests.VolumeDownTestActivity;
import com.obdevia.deviceinfo.tests.VolumeUpTestActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Adapter for the tests list. TestInfo.itemType picks the row kind: 0 is a header, 1 is a test and
 * 2 is the native ad slot.
 */
public final class TestListAdapter extends AdapterBase {
    public final Context context;
    public DataSourceHolder promptInfo;
    public final ArrayList items;
    public ReadCallback viewModelHolder;
    public final boolean fingerprintAvailable;
    public ads_mobile_sdk.y42 nativeAd;

    public TestListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        boolean available;

        // Setup runs only for a DeviceId context. Any exception, including the
        // unsupported-authenticator throw in createPromptInfo, leaves fingerprintAvailable false
        // instead of failing construction. promptInfo may already be set when a later step throws.
        try {
            DeviceId activityContext = null;
            if (context instanceof DeviceId) {
                activityContext = (DeviceId) context;
            }

            if (activityContext != null) {
                this.promptInfo = this.createPromptInfo();
                this.viewModelHolder = this.createViewModelHolder(activityContext);
                available = true;
            } else {
                available = false;
            }
        } catch (Exception exception) {
            available = false;
        }
        this.fingerprintAvailable = available;

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((TestInfo) this.items.get(position)).itemType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        View view;
        // Unknown view types fall back to an ordinary test row.
        switch (viewType) {
            case 0:
                view = JsonToken.inflate(parent, R.layout.item_test_header, parent, false);
                holder = new HeaderViewHolder(Objects.requireNonNull(view));
                break;
            case 1:
                view = JsonToken.inflate(parent, R.layout.item_test, parent, false);
                holder = new TestViewHolder(this, Objects.requireNonNull(view));
                break;
            case 2:
                view = JsonToken.inflate(parent, R.layout.item_test_ad, parent, false);
                holder = new NativeAdViewHolder(Objects.requireNonNull(view));
                break;
            default:
                view = JsonToken.inflate(parent, R.layout.item_test, parent, false);
                holder = new TestViewHolder(this, Objects.requireNonNull(view));
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int testStatus;
        // Inflation uses the holder's own view context rather than the adapter's context.
        Context context = holder.itemView.getContext();
        if (holder instanceof TestViewHolder) {
            TestInfo testInfo = (TestInfo) this.items.get(position);
            ((TestViewHolder) holder).nameText.setText(testInfo.testName);

            ((TestViewHolder) holder).testIcon.setImageResource(testInfo.testIcon);
            try {
                testStatus = testInfo.testStatus;
                // Status values other than 0 to 2 leave whatever icon the recycled view already
                // shows.
                if (testStatus == 0) {
                    ((TestViewHolder) holder).statusIcon.setImageResource(2131231054);
                } else if (testStatus == 1) {
                    ((TestViewHolder) holder).statusIcon.setImageResource(2131231055);
                } else if (testStatus == 2) {
                    ((TestViewHolder) holder).statusIcon.setImageResource(2131231053);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).titleText.setText(((TestInfo) this.items.get(position)).testName);
        } else if (holder instanceof NativeAdViewHolder) {
            try {

                // With no ad, the slot is emptied and hidden and the old ad view is released, so a
                // later ad is built from scratch.
                if (this.nativeAd == null) {
                    ((NativeAdViewHolder) holder).cardView.removeAllViews();
                    ((NativeAdViewHolder) holder).cardView.setVisibility(View.GONE);
                    AdViewHandle handle = ((NativeAdViewHolder) holder).nativeAdView;
                    if(handle!=null){
                        handle.release();
                    }
                    ((NativeAdViewHolder) holder).nativeAdView = null;
                    ((NativeAdViewHolder) holder).adHolder = null;
                    return;
                }

                // Inflates and populates only when this holder shows a different ad object.
                // Binding the same ad again just shows the card.
                if (((NativeAdViewHolder) holder).adHolder != this.nativeAd) {
                    AdViewHandle handle = ((NativeAdViewHolder) holder).nativeAdView;
                    if(handle!=null){
                        handle.release();
                    }
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ad_tests, ((NativeAdViewHolder) holder).cardView, false);
                    Tasks.populateNativeAdView(this.nativeAd, adView);

                    ((NativeAdViewHolder) holder).cardView.removeAllViews();
                    ((NativeAdViewHolder) holder).cardView.addView(adView);
                    ((NativeAdViewHolder) holder).cardView.setVisibility(View.VISIBLE);

                    ((NativeAdViewHolder) holder).nativeAdView = adView;
                    ((NativeAdViewHolder) holder).adHolder = this.nativeAd;
                } else {
                    ((NativeAdViewHolder) holder).cardView.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public Class resolveActivityClass(String testName) {

        // Matches the display name against the current string resources, so names must come from
        // those same resources. An unmatched name opens AutomaticTestActivity.
        if (testName.equals(this.context.getString(R.string.automatic_test))) {
            return AutomaticTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.display_test))) {
            return DisplayTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.multitouch_test))) {
            return MultitouchTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.touch_test))) {
            return TouchTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.flashlight_test))) {
            return FlashlightTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.loudspeaker_test))) {
            return LoudSpeakerTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.ear_speaker_test))) {
            return EarSpeakerTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.microphone_test))) {
            return MicrophoneTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.ear_proximity_test))) {
            return EarProximityTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.light_sensor_test))) {
            return LightSensorTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.accelerometer_test))) {
            return AccelerometerTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.charging))) {
            return ChargingTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.vibration_test))) {
            return VibrationTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.bluetooth_test))) {
            return BluetoothTestActivity.class;
        } else if (testName.equals(this.context.getString(R.string.volume_up_test))) {
            return VolumeUpTestActivity.class;
        } else {
            return testName.equals(this.context.getString(R.string.volume_down_test)) ? VolumeDownTestActivity.class : AutomaticTestActivity.class;
        }
    }

    public ReadCallback createViewModelHolder(DeviceId activityContext) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editor = this.context.getSharedPreferences("tests", 0).edit();
        Executor executor = this.context.getMainExecutor();
        PreferencesCallback callback = new PreferencesCallback(editor);
        ReadCallback holder = new ReadCallback((byte) 0, false);
        ViewModelStore vmStore = activityContext.getViewModelStore();
        DataSourceHolder dataSource = new DataSourceHolder(activityContext.getDefaultViewModelProviderFactory(), CoroutineLauncher.getOwner(activityContext), CoroutineLauncher.getRegistry(activityContext));
        ViewModelKey keyObj = ClassRegistry.keyFor(ConfirmDialog.class);
        String key = keyObj.getName();
        // A null name means the class is local or anonymous. The method then returns null and the
        // constructor still marks fingerprint available.
        if (key != null) {
            ConfirmDialog viewModel =
                    (ConfirmDialog) dataSource.getViewModel(keyObj, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key);
            holder.loaded = true;
            holder.store = vmStore;
            // Each new adapter replaces the executor and callback on the shared view model.
            viewModel.executor = executor;
            viewModel.callback = callback;
            return holder;
        } else {
            Logger.error("Local and anonymous classes can not be ViewModels");
            return null;
        }

    }


    public DataSourceHolder createPromptInfo() {
        String title = this.context.getString(R.string.fingerprint_test);
        String desc = this.context.getString(R.string.place_your_finger);
        String descFailed = this.context.getString(R.string.place_enrolled_finger);
        String btnText = this.context.getString(R.string.cancel);
        DataSourceHolder promptBuilder = null;

        // An empty title logs an error and returns null.
        if (!TextUtils.isEmpty(title)) {

            // An unsupported combination throws, and the constructor catches it.
            if (!Authenticators.isSupported(0)) {
                throw new IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + 0);
            } else {
                String finalTitle = title;
                promptBuilder = new DataSourceHolder(finalTitle, desc, descFailed, btnText, (byte) 3);
                return promptBuilder;
            }

        } else {
            Logger.error("Title must be set and non-empty.");
        }
        return null;
    }

    public void setNativeAd(ads_mobile_sdk.y42 ad) {
        // Passing the same ad again does nothing.
        if (this.nativeAd != ad) {
            this.nativeAd = ad;

            int index = -1;

            // Only the first item of type 2 is refreshed. With no such row nothing is notified,
            // and the ad shows on the next bind.
            for(int i = 0; i < this.items.size(); ++i) {
                if (((TestInfo)this.items.get(i)).itemType == 2) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                this.observable.notifyItemRangeChanged(index, 1, null);
            }

        }

    }
}
