package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.obdevia.deviceinfo.MainActivity;

/**
 * Main screen pager listener: back returns to the first tab, so the back callback is enabled on
 * every page but the first.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BackCallback backCallback;
    public final MainActivity activity;

    public PageChangeListener(BackCallback backCallback, MainActivity activity) {
        this.backCallback = backCallback;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        backCallback.setEnabled(position != 0);
    }
}
