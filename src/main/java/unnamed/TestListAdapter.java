/*
 * List adapter for device tests built from TestInfo entries, where item type 0 is a section header
 * and any other type is a test row. Binding fills a header title, or a test row's name, icon and a
 * status icon chosen by testStatus. resolveActivityClass maps a localized test name to the
 * activity class that runs it. The constructor prepares a BiometricPrompt and its PromptInfo when
 * given a FragmentActivity and records in fingerprintAvailable whether that setup got through.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

/**
 * Holds the context used for strings, preferences and the main executor, plus the biometric prompt
 * objects made once at construction.
 */
public final class TestListAdapter extends AdapterBase {
    public final Context context;
    public BiometricPrompt.PromptInfo promptInfo;
    /**
     * Starts empty; every position the binding methods use indexes into it and must hold a
     * TestInfo.
     */
    public final ArrayList items;
    public BiometricPrompt viewModelHolder;
    /**
     * True when a FragmentActivity was given and neither create call threw; promptInfo can still
     * be null then if the title string was empty.
     */
    public final boolean fingerprintAvailable;

    public TestListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        boolean available;

        // Setup runs only for a FragmentActivity context. Any exception, including the
        // unsupported-authenticator throw in createPromptInfo, leaves fingerprintAvailable false
        // instead of failing construction. promptInfo may already be set when a later step throws.
        try {
            FragmentActivity activityContext = null;
            if (context instanceof FragmentActivity) {
                activityContext = (FragmentActivity) context;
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
        // Returns the stored itemType, which onCreateViewHolder switches on.
        return ((TestInfo) this.items.get(position)).itemType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        View view;
        // Type 0 inflates the header layout; 1 and every other value inflate the test row, so an
        // unknown type never fails here.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_header, parent, false);
                holder = new HeaderViewHolder(Objects.requireNonNull(view));
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test, parent, false);
                holder = new TestViewHolder(this, Objects.requireNonNull(view));
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test, parent, false);
                holder = new TestViewHolder(this, Objects.requireNonNull(view));
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int testStatus;
        Context context = holder.itemView.getContext();
        // The holder's class, not the item's type, picks the branch; in both branches the item at
        // position is cast to TestInfo.
        if (holder instanceof TestViewHolder) {
            TestInfo testInfo = (TestInfo) this.items.get(position);
            ((TestViewHolder) holder).nameText.setText(testInfo.testName);

            ((TestViewHolder) holder).testIcon.setImageResource(testInfo.testIcon);
            try {
                testStatus = testInfo.testStatus;
                // Statuses 0, 1 and 2 each pick one drawable by resource id; any other status
                // leaves statusIcon as it was.
                if (testStatus == 0) {
                    ((TestViewHolder) holder).statusIcon.setImageResource(2131231054);
                } else if (testStatus == 1) {
                    ((TestViewHolder) holder).statusIcon.setImageResource(2131231055);
                } else if (testStatus == 2) {
                    ((TestViewHolder) holder).statusIcon.setImageResource(2131231053);
                }
            } catch (Resources.NotFoundException e) {
                // A missing drawable is only logged; the name and test icon set above stay in
                // place.
                e.printStackTrace();
            }
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).titleText.setText(((TestInfo) this.items.get(position)).testName);

        }

    }

    /**
     * Compares against localized strings from the adapter's context, checking sixteen names in
     * order, first match wins. Example: the display_test text returns DisplayTestActivity, and a
     * name matching none of them falls back to AutomaticTestActivity. A null testName throws
     * NullPointerException.
     */
    public Class resolveActivityClass(String testName) {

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

    /**
     * Builds the prompt on the activity with callbacks run on the main thread;
     * Context.getMainExecutor needs API 28, and on older devices the constructor's catch marks
     * setup unavailable.
     */
    public BiometricPrompt createViewModelHolder(FragmentActivity activityContext) {
        // Mode 0 is Context.MODE_PRIVATE. The callback stores the prompt's answer as fingerprint_test_status.
        SharedPreferences.Editor editor = this.context.getSharedPreferences("tests", 0).edit();
        Executor executor = this.context.getMainExecutor();
        PreferencesCallback callback = new PreferencesCallback(editor);
        // Each new adapter replaces the executor and callback on the activity's shared prompt view model.
        return new BiometricPrompt(activityContext, executor, callback);
    }


    /**
     * Uses fingerprint_test as title, place_your_finger as subtitle, place_enrolled_finger as
     * description and cancel as the negative button text.
     */
    public BiometricPrompt.PromptInfo createPromptInfo() {
        String title = this.context.getString(R.string.fingerprint_test);
        String desc = this.context.getString(R.string.place_your_finger);
        String descFailed = this.context.getString(R.string.place_enrolled_finger);
        String btnText = this.context.getString(R.string.cancel);
        // An empty title logs an error and returns null without throwing, so that case is not
        // caught by the constructor.
        if (!TextUtils.isEmpty(title)) {
            return new BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(desc).setDescription(descFailed)
                    .setNegativeButtonText(btnText).build();
        } else {
            android.util.Log.e("TestListAdapter", "Title must be set and non-empty.");
        }
        return null;
    }

}
