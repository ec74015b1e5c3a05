/*
 * Handles clicks on the volume-down test screen by saving a status code and closing the activity.
 * The code is written to the "tests" preferences under "volumedown_test_status". Mode 0 saves 0,
 * and every other mode saves 1.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.obdevia.deviceinfo.tests.VolumeDownTestActivity;

public final class VolumeDownClickListener implements View.OnClickListener {
    public final byte mode;
    public final VolumeDownTestActivity activity;

    public VolumeDownClickListener(VolumeDownTestActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        VolumeDownTestActivity activity = this.activity;
        switch (mode) {
            case 0:
                SharedPreferences sp = activity.getSharedPreferences("tests", 0);
                // Null check: this throws NullPointerException if no preferences object is
                // returned.
                sp.getClass();
                SharedPreferences.Editor editor = sp.edit();
                editor.getClass();
                editor.putInt("volumedown_test_status", 0);
                // apply writes in the background, so finishing right afterward does not wait for
                // the disk.
                editor.apply();
                activity.finish();
                return;
            default:
                SharedPreferences sp2 = activity.getSharedPreferences("tests", 0);
                sp2.getClass();
                SharedPreferences.Editor editor2 = sp2.edit();
                editor2.getClass();
                editor2.putInt("volumedown_test_status", 1);
                editor2.apply();
                activity.finish();
                return;
        }
    }
}
