package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The dashboard cards that jump to a tab of the main pager. The kind names the card (0 battery,
 * 1 sensors, 2 apps, 3 display, 4 tests); each maps to its tab's position in MainPagerAdapter.
 */
public final class PagerTabClickListener implements View.OnClickListener {
    /** Tab positions in MainPagerAdapter: Battery 3, Sensors 9, Apps 10, Display 6, Tests 11. */
    private static final int[] TAB_POSITIONS = {3, 9, 10, 6, 11};

    public final ViewPager2 viewPager;
    public final int kind;

    public PagerTabClickListener(ViewPager2 viewPager, int kind) {
        this.viewPager = viewPager;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (viewPager != null) {
            viewPager.setCurrentItem(TAB_POSITIONS[kind]);
        }
    }
}
