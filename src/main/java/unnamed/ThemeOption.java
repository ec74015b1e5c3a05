package unnamed;

import com.obdevia.deviceinfo.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The colour themes the theme picker offers: each with its style and its label. */
public enum ThemeOption {
    DEFAULT(R.style.AppTheme, R.string.theme_default);

    public static final List<ThemeOption> allThemes = Collections.unmodifiableList(Arrays.asList(values()));
    public static final ThemeOption defaultTheme = DEFAULT;

    public final int styleRes;
    public final int themeRes;
    public final int labelRes;

    ThemeOption(int styleRes, int labelRes) {
        this.styleRes = styleRes;
        this.themeRes = styleRes;
        this.labelRes = labelRes;
    }
}
