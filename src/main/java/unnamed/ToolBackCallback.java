package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/** Back on a tool screen: finish it (the tools' BackCallback kinds had no handler). */
public final class ToolBackCallback extends OnBackPressedCallback {
    public final Activity activity;

    public ToolBackCallback(Activity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
