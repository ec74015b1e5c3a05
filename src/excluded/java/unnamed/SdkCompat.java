/*
 * Static one-line wrappers over platform calls. Two read insets for a fixed type mask from
 * WindowInsets, and two read the SDK extension version for a fixed level. Each passes its argument
 * through unchanged.
 */
package unnamed;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

public abstract class SdkCompat {

    public static Insets getSystemBarsInsets(WindowInsets insets) {
        return insets.getInsets(647);
    }

    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getExtensionVersion34() {
        return SdkExtensions.getExtensionVersion(34);
    }

    public static Insets getDisplayCutoutInsets(WindowInsets insets) {
        return insets.getInsets(128);
    }
}
