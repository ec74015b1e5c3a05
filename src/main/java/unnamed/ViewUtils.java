package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.color.MaterialColors;
import com.obdevia.deviceinfo.R;

/** Small view styling helpers of the codec detail screen. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** A filled rounded rectangle (radius in dp), with a 1dp outline when strokeColor is given. */
    public static Drawable roundedBackground(View view, int color, float radiusDp, Integer strokeColor) {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radiusDp * density);
        if (strokeColor != null) {
            drawable.setStroke((int) density, strokeColor);
        }
        return drawable;
    }

    /** A small pill badge: rounded background, text colour and some padding. */
    public static void styleBadge(TextView badge, int backgroundColor, int textColor, float radiusDp) {
        badge.setBackground(roundedBackground(badge, backgroundColor, radiusDp, null));
        badge.setTextColor(textColor);
        int padH = (int) (8 * badge.getResources().getDisplayMetrics().density);
        int padV = (int) (2 * badge.getResources().getDisplayMetrics().density);
        badge.setPadding(padH, padV, padH, padV);
    }

    /** A property row: the title in the muted variant colour, the value in the surface text colour. */
    public static void applyPropertyStyle(Activity activity, TextView title, TextView value) {
        title.setTextColor(MaterialColors.getColor(title, R.attr.colorOnSurfaceVariant));
        value.setTextColor(MaterialColors.getColor(value, R.attr.colorOnSurface));
    }
}
