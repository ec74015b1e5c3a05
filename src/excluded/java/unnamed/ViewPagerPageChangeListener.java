/*
 * ViewPager2 callback whose behaviour depends on a kind byte. Kind 0 calls the pager's e() when
 * scrolling goes idle. On selection, kind 0 stores the new index in d and calls t.S(), but only
 * when the index changed. Other kinds clear focus on selection and, if focus stays inside the
 * pager, ask j to take it.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerPageChangeListener extends ViewPagerCallbackBase {

    public final byte kind;
    public final ViewPager2 pager;

    public ViewPagerPageChangeListener(ViewPager2 viewPager2, byte byte0) {
        super();
        kind = byte0;
        pager = viewPager2;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        switch (kind) {
            case 0:
                // State 0 is SCROLL_STATE_IDLE.
                if (i == 0) {
                    pager.e();
                }
                return;

            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        byte b1 = kind;
        ViewPager2 viewPager2 = pager;
        switch (b1) {
            case 0:
                // Skipping unchanged indices keeps t.S() from running when the same page is
                // selected again.
                if (viewPager2.d != i) {
                    viewPager2.d = i;
                    viewPager2.t.S();
                }
                return;

            default:
                viewPager2.clearFocus();
                // clearFocus can leave focus inside the pager, so j requests it with direction 2,
                // which is View.FOCUS_FORWARD.
                if (viewPager2.hasFocus()) {
                    viewPager2.j.requestFocus(2);
                }
                return;
        }
    }
}
