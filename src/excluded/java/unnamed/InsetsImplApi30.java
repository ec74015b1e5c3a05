/*
 * Answers inset queries by mapping the compat type mask to a platform type and reading from the
 * wrapped platform WindowInsets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class InsetsImplApi30 extends BaseInsetsImpl {
    /**
     * A shared instance built once at class load from consumed platform insets.
     */
    public static final CompatWindowInsets EMPTY_INSETS = CompatWindowInsets.wrap(WindowInsetsApi30.consumed(), null);

    @Override
    public final void onRootViewAttached(View view) {
    }

    public InsetsImplApi30(CompatWindowInsets compatInsets, WindowInsets windowInsets) {
        super(compatInsets, windowInsets);
    }

    @Override
    public Insets2 getInsets(int typeMask) {
        return Insets2.fromInsets(WindowInsetsApi30.getInsets(this.platformInsets, InsetsTypeMapper.toPlatformType(typeMask)));
    }

    @Override
    public Insets2 getInsetsIgnoringVisibility(int typeMask) {
        return Insets2.fromInsets(WindowInsetsApi30.getInsetsIgnoringVisibility(this.platformInsets, InsetsTypeMapper.toPlatformType(typeMask)));
    }
}
