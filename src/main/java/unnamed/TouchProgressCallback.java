package unnamed;

import android.view.View;
import android.widget.TextView;

import com.obdevia.deviceinfo.tests.TouchTestActivity;

/** The touch test's progress listener: shows "touched/total" and hides the hint once a cell is touched. */
public final class TouchProgressCallback {
    public final TextView progressText;
    public final TouchTestActivity host;
    public final TextView hintText;

    public TouchProgressCallback(TextView progressText, TouchTestActivity host, TextView hintText) {
        this.progressText = progressText;
        this.host = host;
        this.hintText = hintText;
    }

    public void onProgress(int done, int total) {
        progressText.setText(done + " / " + total);
        hintText.setVisibility(done > 0 ? View.GONE : View.VISIBLE);
    }
}
