/*
 * Back-press handler whose kind byte picks the action. Kind 0 finishes an AutomaticTestActivity,
 * and kind 2 moves MainActivity's pager to its first page. Any other kind calls the target as a
 * function with this callback. The first constructor creates the callback enabled and the second
 * creates it disabled.
 */
package unnamed;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.tests.AutomaticTestActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BackCallback extends OnBackPressedCallback {

    public final byte kind;
    public final Object target;

    public BackCallback(Object target, byte kind) {
        // Enabled from the start, so it takes back presses as soon as it is added.
        super(true);
        this.kind = kind;
        this.target = target;
    }

    // Starts disabled; the flag argument is not used.
    public BackCallback(Object target, byte kind, boolean ignored) {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        final byte kind = this.kind;
        int index = 0;
        Object target = this.target;
        // The target is cast according to the kind, so a target of the wrong class throws
        // ClassCastException when back is pressed.
        switch (kind) {
        case 0: {
                AutomaticTestActivity activity = (AutomaticTestActivity) target;
                int value = AutomaticTestActivity.defaultState;
                activity.finish();
                return;
            }
        case 2: {
                MainActivity activity2 = (MainActivity) target;
                ViewPager2 viewPager2 = activity2.viewPager;
                // A pager that is not yet set up fails with IllegalStateException instead of being
                // skipped.
                if (viewPager2 == null) {
                    throw new IllegalStateException("lateinit property viewPager has not been initialized");
                }
                viewPager2.setCurrentItem(0);
                return;
            }
        default:
            // The target is the screen's back handler, given this callback.
            @SuppressWarnings("unchecked")
            kotlin.jvm.functions.Function1<OnBackPressedCallback, kotlin.Unit> listener =
                    (kotlin.jvm.functions.Function1<OnBackPressedCallback, kotlin.Unit>) target;
            listener.invoke(this);
            return;
        }

    }

}
