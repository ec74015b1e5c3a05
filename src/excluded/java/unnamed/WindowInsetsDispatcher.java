/*
 * Passes window insets to the view's dispatchApplyWindowInsets and returns whatever insets that
 * call gives back.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatcher {

    public static WindowInsets dispatchWindowInsets(View view, WindowInsets windowinsets) {
        int i = InsetsHelper.FLAGS;
        return view.dispatchApplyWindowInsets(windowinsets);
    }
}
