package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import com.obdevia.deviceinfo.R;

/**
 * Row holder for the test list. A tap opens the screen for that test, except the fingerprint test,
 * which starts biometric authentication in place.
 */
public final class TestViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final TextView nameText;
    public final ImageView statusIcon;
    public final ImageView testIcon;
    public final TestListAdapter adapter;

    public TestViewHolder(TestListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameText = (TextView) itemView.findViewById(R.id.txtTestName);
        this.statusIcon = (ImageView) itemView.findViewById(R.id.imgTestStatusIcon);
        this.testIcon = (ImageView) itemView.findViewById(R.id.imgTestIcon);
        // The holder is its own click listener, so the row is read through getAdapterPosition() at
        // tap time, not at bind time.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Context ctx = adapter.context;
        // Any failure here is printed and swallowed so that a tap never crashes the list. This
        // covers a stale position, an unresolved activity class and a launch error.
        try {
            TestInfo test = (TestInfo) adapter.items.get(getAdapterPosition());
            // The fingerprint test is matched by its localized display name, so its testName must
            // equal this string resource.
            if (test.testName.equals(ctx.getString(R.string.fingerprint_test))) {
                startBiometricAuth();
                return;
            }

            Class<?> targetActivity = adapter.resolveActivityClass(test.testName);
            Intent intent = new Intent(ctx, targetActivity);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts biometric authentication for the fingerprint test; PreferencesCallback stores the answer.
     */
    public final void startBiometricAuth() {
        TestListAdapter adapter = this.adapter;
        // Each missing precondition (no fingerprint, no prompt, no prompt info) returns silently,
        // with no feedback to the user.
        if (!adapter.fingerprintAvailable) {
            return;
        }
        BiometricPrompt prompt = adapter.viewModelHolder;
        if (prompt == null) {
            return;
        }
        BiometricPrompt.PromptInfo info = adapter.promptInfo;
        if (info == null) {
            return;
        }
        // The library attaches its fragment and logs instead when the host's state is already saved.
        prompt.authenticate(info);
    }
}
